package com.zaltetro.ui.visualtransformers

/** Eight date digits shown as MM/DD/YYYY, the form the birthday validation parses. */
class DateTransformation : MaskVisualTransformation("00/00/0000")
