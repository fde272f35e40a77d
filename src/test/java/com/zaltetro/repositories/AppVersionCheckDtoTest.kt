/*
 * Parses one version-check JSON with Gson and maps it with toAppUpdate for several installed
 * version codes.
 */
package com.zaltetro.repositories

import com.google.gson.Gson
import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType
import com.zaltetro.repositories.dto.appversioncheck.AppVersionCheckDto
import com.zaltetro.repositories.dto.appversioncheck.toAppUpdate
import org.junit.Assert.assertEquals
import org.junit.Test

class AppVersionCheckDtoTest {

    private val dto = Gson().fromJson(
        """{"android":{"requiredUpdate":{"minimumVersion":"1500","message":"Update now"},
           "optionalUpdate":{"optionalVersion":"1600","message":"New version"}}}""",
        AppVersionCheckDto::class.java
    )

    @Test
    fun versionCheckGivesRequiredOptionalOrNoUpdate() {
        // Below the minimum of 1500, the update is required. At 1500, only the optional update for
        // 1600 applies. At 1600 none applies, and a DTO without an android section also gives
        // none.
        assertEquals(AppUpdate(AppUpdateType.REQUIRED, "Update now"), dto.toAppUpdate(1400))
        assertEquals(AppUpdate(AppUpdateType.OPTIONAL, "New version"), dto.toAppUpdate(1500))
        assertEquals(AppUpdateType.NONE, dto.toAppUpdate(1600).type)
        assertEquals(AppUpdateType.NONE, AppVersionCheckDto(null).toAppUpdate(1).type)
    }
}
