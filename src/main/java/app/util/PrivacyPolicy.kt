package app.util

import app.bootstrap.AppState
import app.ui.imageloader.ConfigManager

/**
 * Restricted until the user agrees to the privacy policy (MainActivity then stores "PRIVACY"):
 * until then no device identifier is read from or written to the system settings.
 */
object PrivacyPolicy {
    val isRestricted: Boolean
        get() = ConfigManager.getInstance(AppState().appContext).getString("PRIVACY").isNullOrEmpty()
}
