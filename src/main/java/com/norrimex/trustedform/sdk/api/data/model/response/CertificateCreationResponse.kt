/*
 * Wraps the id of a newly created certificate as a BaseApiModel.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

import com.norrimex.trustedform.sdk.api.data.model.BaseApiModel

data class CertificateCreationResponse(
    var cert_id: String
) : BaseApiModel()
