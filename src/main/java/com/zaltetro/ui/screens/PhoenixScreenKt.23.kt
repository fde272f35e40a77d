package com.zaltetro.ui.screens
