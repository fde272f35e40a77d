/*
 * Builds and returns one fixed JSON document as a string, with no input and no state. The document
 * holds a top-level object whose "stepSet" array contains exactly one step: a required "text" node
 * with a "currency" formatter and a prefilled "value", plus its validation, tooltip, addon,
 * summary and rule blocks. Alongside the step are form-level fields such as "product", "vertical",
 * "stepIndex" and "formUuid". Whatever reads the string must parse it as JSON, and any edit has to
 * keep that JSON well formed.
 */
package com.zaltetro.ui.screens.phx_previews

/**
 * As a Kotlin object with no properties, it has a single instance and nothing mutable, so callers
 * on any thread get identical results and no call order matters.
 */
object PhxPreviewAnnualIncome {
    /**
     * Each call rebuilds the string from the same literal pieces, so every call returns equal
     * content. Nothing checks the JSON here. A missing comma or unbalanced bracket after an edit
     * only shows up when a consumer parses the result. Keys are case-sensitive and written exactly
     * as a reader would look them up, so "attributeid" inside the step and "attributeId" inside
     * "rules" are separate keys. "dyanmicdropdownsettings" and "tooltiposition" must also stay
     * spelled as they are to keep matching.
     */
    fun json(): String {
        // The pieces are joined with "+", and the escapes follow Kotlin string rules. \" yields a
        // literal quote. \t and \n yield real tab and newline characters between tokens, which
        // JSON treats as insignificant whitespace. The addon "value" entries differ: Kotlin turns
        // \\n into the two characters backslash and n, a JSON escape, so a parser yields a string
        // with a real newline, "function (formData) {" newline " " newline "}". Numbers, booleans
        // and null are unquoted, so "stepIndex" parses as the number 15 while "value" stays the
        // string "125005". No piece contains a dollar sign, so no string templates are expanded.
        // Adding "$name" would interpolate a Kotlin variable unless it is written as "\$".
        return "{\n" +
            "\t\"stepSet\": [{\n" +
            "        \"value\": \"125005\",\n" +
            "\t\t\"id\": \"900a723.dccde1\",\n" +
            "\t\t\"label\": \"What is your combined annual household income?\",\n" +
            "\t\t\"name\": \"TotalAnnualIncome\",\n" +
            "\t\t\"topmakes\": \"\",\n" +
            "\t\t\"attributeid\": \"TotalAnnualIncome\",\n" +
            "\t\t\"buttontext\": \"Continue\",\n" +
            "\t\t\"defaulttextvalue\": \"\",\n" +
            "\t\t\"mask\": false,\n" +
            "\t\t\"addons\": {\n" +
            "\t\t\t\"enabled\": false,\n" +
            "\t\t\t\"items\": [{\n" +
            "\t\t\t\t\"position\": \"left\",\n" +
            "\t\t\t\t\"type\": \"\",\n" +
            "\t\t\t\t\"value\": \"function (formData) {\\n \\n}\"\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"position\": \"right\",\n" +
            "\t\t\t\t\"type\": \"\",\n" +
            "\t\t\t\t\"value\": \"function (formData) {\\n \\n}\"\n" +
            "\t\t\t}]\n" +
            "\t\t},\n" +
            "\t\t\"help\": \"It’s OK to estimate\",\n" +
            "\t\t\"showcontinue\": true,\n" +
            "\t\t\"formatter\": \"currency\",\n" +
            "\t\t\"actionsafterchange\": [],\n" +
            "\t\t\"enumdefault\": null,\n" +
            "\t\t\"showProgressBar\": false,\n" +
            "\t\t\"placeholder\": \"\",\n" +
            "\t\t\"terms\": false,\n" +
            "\t\t\"termschoices\": \"Custom\",\n" +
            "\t\t\"terms_conditions\": \"\",\n" +
            "\t\t\"explaintext\": \"\",\n" +
            "\t\t\"tooltip\": {\n" +
            "\t\t\t\"tooltiptext\": \"\",\n" +
            "\t\t\t\"tooltiptype\": \"Info\",\n" +
            "\t\t\t\"tooltiposition\": \"Right\",\n" +
            "\t\t\t\"tooltipdisplay\": \"Click\",\n" +
            "\t\t\t\"showxontooltip\": false\n" +
            "\t\t},\n" +
            "\t\t\"header\": \"\",\n" +
            "\t\t\"overrideheader\": false,\n" +
            "\t\t\"subheader\": \"\",\n" +
            "\t\t\"overridesubheader\": false,\n" +
            "\t\t\"xselltext\": \"\",\n" +
            "\t\t\"processingtext\": \"\",\n" +
            "\t\t\"autofocus\": false,\n" +
            "\t\t\"digitspastdecimal\": null,\n" +
            "\t\t\"alwaysshowdecimal\": false,\n" +
            "\t\t\"dropdownupperbound\": \"\",\n" +
            "\t\t\"dropdownlowerbound\": \"\",\n" +
            "\t\t\"dropdownincrement\": \"\",\n" +
            "\t\t\"dyanmicdropdownsettings\": false,\n" +
            "\t\t\"addnext\": false,\n" +
            "\t\t\"shownextlabel\": false,\n" +
            "\t\t\"disableBack\": false,\n" +
            "\t\t\"hideonrevalidate\": false,\n" +
            "\t\t\"nodetype\": \"text\",\n" +
            "\t\t\"isDecimalAllowed\": false,\n" +
            "\t\t\"canSkipStep\": true,\n" +
            "\t\t\"persistHelpText\": false,\n" +
            "\t\t\"validation\": {\n" +
            "\t\t\t\"dataValueLength\": \"11,2\",\n" +
            "\t\t\t\"validationTypeCode\": null,\n" +
            "\t\t\t\"regEx\": null,\n" +
            "\t\t\t\"rangeLowerBound\": null,\n" +
            "\t\t\t\"rangeUpperBound\": null,\n" +
            "\t\t\t\"validationFormat\": null,\n" +
            "\t\t\t\"required\": true,\n" +
            "\t\t\t\"date\": null,\n" +
            "\t\t\t\"dateMessage\": null,\n" +
            "\t\t\t\"dataValueLengthMessage\": null,\n" +
            "\t\t\t\"requiredMessage\": \"Please enter combined annual income.\",\n" +
            "\t\t\t\"disallowdatesbefore\": \"\",\n" +
            "\t\t\t\"disallowspecificdatesbefore\": \"\",\n" +
            "\t\t\t\"disallowdatesbeforeMessage\": \"\",\n" +
            "\t\t\t\"disallowdatesafter\": \"\",\n" +
            "\t\t\t\"disallowspecificdatesafter\": \"\",\n" +
            "\t\t\t\"disallowdatesafterMessage\": \"\",\n" +
            "\t\t\t\"autoSuggestValidationMessage\": null,\n" +
            "\t\t\t\"autoSuggestValidation\": false,\n" +
            "\t\t\t\"regExMessage\": null,\n" +
            "\t\t\t\"rangeLowerBoundMessage\": null,\n" +
            "\t\t\t\"rangeUpperBoundMessage\": null,\n" +
            "\t\t\t\"verification\": null,\n" +
            "\t\t\t\"verificationMessage\": null,\n" +
            "\t\t\t\"verificationLevel\": null,\n" +
            "\t\t\t\"verifications\": [{\n" +
            "\t\t\t\t\"validationtype\": null,\n" +
            "\t\t\t\t\"validationerrortext\": \"\",\n" +
            "\t\t\t\t\"validationerrorlevel\": \"\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"checkboxmincount\": null,\n" +
            "\t\t\t\"checkboxmincountMessage\": null,\n" +
            "\t\t\t\"checkboxmaxcount\": null,\n" +
            "\t\t\t\"checkboxmaxcountMessage\": null\n" +
            "\t\t},\n" +
            "\t\t\"enumeration\": [],\n" +
            "\t\t\"fireandforget\": false,\n" +
            "\t\t\"saveformdata\": false,\n" +
            "\t\t\"checkboxUnselectOthersValue\": null,\n" +
            "\t\t\"summarysettings\": {\n" +
            "\t\t\t\"readonly\": false,\n" +
            "\t\t\t\"showeditbutton\": true,\n" +
            "\t\t\t\"label\": \"What is your combined annual household income?\",\n" +
            "\t\t\t\"editbuttonlabel\": \"Edit Your Info\",\n" +
            "\t\t\t\"showshorthand\": false,\n" +
            "\t\t\t\"delimiter\": \" \",\n" +
            "\t\t\t\"showTooltip\": false,\n" +
            "\t\t\t\"showConfirmationlabel\": false,\n" +
            "\t\t\t\"confirmationlabel\": \"I confirm my information is correct\"\n" +
            "\t\t},\n" +
            "\t\t\"rules\": [{\n" +
            "\t\t\t\"attributeId\": \"\",\n" +
            "\t\t\t\"condition\": {\n" +
            "\t\t\t\t\"type\": null,\n" +
            "\t\t\t\t\"value\": \"\",\n" +
            "\t\t\t\t\"lowerBound\": \"\",\n" +
            "\t\t\t\t\"upperBound\": \"\"\n" +
            "\t\t\t},\n" +
            "\t\t\t\"action\": {\n" +
            "\t\t\t\t\"type\": null,\n" +
            "\t\t\t\t\"code\": \"undefined\",\n" +
            "\t\t\t\t\"updateText\": \"\",\n" +
            "\t\t\t\t\"formatter\": null,\n" +
            "\t\t\t\t\"attributeToUpdate\": \"\",\n" +
            "\t\t\t\t\"updatedAttributeValue\": \"\"\n" +
            "\t\t\t}\n" +
            "\t\t}]\n" +
            "\t}],\n" +
            "\t\"product\": \"purchase\",\n" +
            "\t\"vertical\": \"Mortgage.Purchase\",\n" +
            "\t\"progressbar\": \"\",\n" +
            "\t\"stepIndex\": 15,\n" +
            "\t\"displayLanguage\": \"en\",\n" +
            "\t\"autoSubmitStatus\": false,\n" +
            "\t\"components\": {\n" +
            "\t\t\"header\": null,\n" +
            "\t\t\"footer\": null\n" +
            "\t},\n" +
            "\t\"formScripts\": [],\n" +
            "\t\"formUuid\": \"dd951ae9-20b6-4dbb-8c10-cd2a78de45a5\",\n" +
            "\t\"analyticsFields\": {}\n" +
            "}"
    }
}
