package com.zaltetro.ui.visualtransformers

/** Nine SSN digits shown as 123-45-6789. */
class SsnVisualTransformation : MaskVisualTransformation("000-00-0000")
