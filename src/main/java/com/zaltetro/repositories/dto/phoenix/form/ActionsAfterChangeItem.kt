/*
 * Holds one action's settings, such as HTTP method, URL path, request and save maps and target
 * step; every property is nullable, yet none has a default, so each must be passed, even as null.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class ActionsAfterChangeItem(
    var actionafterchangetext: String?,
    var autosuggest: String?,
    var data: String?,
    var httpmethod: String?,
    var isApiAbortable: Boolean?,
    var minimumCharactersRequired: String?,
    var name: String?,
    var pid: String?,
    var property: String?,
    var requestMap: List<RequestMap>?,
    var runat: String?,
    var saveMap: List<SaveMap>?,
    var tags: List<String>?,
    var targetProperty: String?,
    var targetStep: String?,
    var text: String?,
    var urlpath: String?
)
