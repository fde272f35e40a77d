package com.norrimex.trustedform.sdk.api.data.model.request

import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import kotlinx.serialization.Serializable

/**
 * Request object for creating a certificate.
 *
 * @property app_id Application's Play store app ID.
 * @property app_name Application's name.
 * @property app_version Application's version (most likely the version name).
 * @property device For Android, Manufacturer's name. For iOS, device name (e.g. iPhone).
 * @property os For Android, Marketing Version. For iOS, System Name (iOS, watchOS, etc.).
 * @property sdk_version The SDK's version name.
 * @property ip (Optional) Consumer's IP address.
 * @property screen_dimensions List of integers representing the device's screen dimensions in pixels. (List[Width, Height])
 * @property os_version For Android, SDK Version. For iOS, System Version.
 * @property verbose (Optional) Send all service call information to the service in order to get full debugging certificate data.
 *
 * @see OperationRequest
 */
@Serializable
data class CreateCertificateRequest(
    var app_id: String,
    var app_name: String,
    var app_version: String,
    var device: String,
    var os: String,
    var sdk_version: String,
    var ip: String?,
    var screen_dimensions: List<Int>,
    var os_version: String,
    var verbose: Boolean = false) : OperationRequest
