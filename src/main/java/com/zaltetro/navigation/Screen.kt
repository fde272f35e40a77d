/*
 * Lists every navigation destination as a route pattern and a flag for whether it needs a
 * signed-in user, and maps a route string back to its destination or to a page name. Lookups
 * compare whole strings, so they work only on the patterns as declared here, placeholders
 * included, and return null for anything else.
 */
package com.zaltetro.navigation

/**
 * route doubles as the lookup key for the companion functions, so two entries sharing a route
 * cannot be told apart by it.
 */
enum class Screen(
    val route: String,
    val requiresAuthentication: Boolean,
) {
    AppStartup(route = "app_startup", requiresAuthentication = false),
    Snapshot(route = "unauthenticated_experience", requiresAuthentication = false),
    HomeScreen(route = "home_screen", requiresAuthentication = true),
    /**
     * The brace segment is a path argument; valueOf and pageNameOf recognise only the unfilled
     * pattern login/{suppressAutoBiometricPrompt}, not a concrete path such as login/true.
     */
    LoginScreen(
        route = "login/{suppressAutoBiometricPrompt}",
        requiresAuthentication = false,
    ),
    SignUpFirstNameLastNameScreen(
        route = "signup/firstNameLastName",
        requiresAuthentication = false,
    ),
    SignUpPIIScreen(route = "signup/pii", requiresAuthentication = false),
    SignUpOOWScreen(route = "signup/oow", requiresAuthentication = false),
    SignUpExistingEmailFoundScreen(
        route = "signup/conflicted_email",
        requiresAuthentication = false,
    ),
    SignUpGeneralErrorScreen(route = "signup/generalError", requiresAuthentication = false),
    ForgotPasswordScreen(route = "forgot_password", requiresAuthentication = false),
    ForgotEmailScreen(route = "forgotEmailScreen", requiresAuthentication = false),
    ForgotEmailResultScreen(route = "forgotEmailResultScreen", requiresAuthentication = false),
    /**
     * Shares its route with CreditCardScreen; being declared first, it is the entry valueOf
     * returns for credit_card_screen, with requiresAuthentication false.
     */
    CreditCardUnAuthenticatedScreen(
        route = "credit_card_screen",
        requiresAuthentication = false,
    ),
    /**
     * The authenticated variant below uses a different path prefix, so valueOf keeps the two
     * apart.
     */
    PhoenixScreen(
        route = "phoenix?splitterId={splitterId}&formUrl={formUrl}&splitterReferrer={splitterReferrer}",
        requiresAuthentication = false
    ),
    PhoenixAuthenticatedScreen(
        route = "phoenix_authenticated?splitterId={splitterId}&formUrl={formUrl}&splitterReferrer={splitterReferrer}",
        requiresAuthentication = true
    ),
    SettingsScreen(route = "settings", requiresAuthentication = true),
    DisputeCenterScreen(route = "dispute_center", requiresAuthentication = true),
    FinancialHelpScreen(route = "financial_help", requiresAuthentication = true),
    ProfileScreen(route = "profile", requiresAuthentication = true),
    ResetPasswordScreen(route = "reset_password", requiresAuthentication = true),
    HelpScreen(route = "help_screen", requiresAuthentication = true),
    ContactUsScreen(route = "contact_us_screen", requiresAuthentication = true),
    LegalScreen(route = "legal_screen", requiresAuthentication = true),
    LoanRequestsScreen(route = "loan_requests_screen", requiresAuthentication = true),
    CreditMonitoringAlertsScreen(
        route = "credit_monitoring_alerts_screen",
        requiresAuthentication = true,
    ),
    CreditCardDetailsScreen(
        route = "credit_card_details_screen?ctauid={ctauid}",
        requiresAuthentication = true
    ),
    /**
     * pageNameOf has no branch for this pattern, so it returns null for it.
     */
    CreditFactorSummaryScreen(
        route = "credit_factor_summary_screen/{CreditFactorArgumentKey}",
        requiresAuthentication = true
    ),
    AccountDetailsScreen(
        route = "account_details_screen/{AccountDetailsArgumentKey}",
        requiresAuthentication = true
    ),
    ChangePasswordScreen(route = "change_password", requiresAuthentication = true),
    EmailPreferencesScreen(route = "email_preferences", requiresAuthentication = true),
    CreditReportScreen(route = "credit_report", requiresAuthentication = true),
    WebViewScreen(
        route = "webView/{WebViewUrlArgumentKey}",
        requiresAuthentication = true
    ),
    OffersScreen(
        route = "offers?formUUID={formUUID}&offerUrl={offerUrl}&vertical={vertical}",
        requiresAuthentication = false,
    ),
    /**
     * Same route as OffersScreen; since that entry is declared earlier, valueOf returns
     * OffersScreen for this pattern.
     */
    OffersAuthenticatedScreen(
        route = "offers?formUUID={formUUID}&offerUrl={offerUrl}&vertical={vertical}",
        requiresAuthentication = true,
    ),
    EditAccountDetailsScreen(
        route = "edit_account_details/{AccountDetailsArgumentKey}",
        requiresAuthentication = true
    ),
    PdfViewerScreen(
        route = "pdf_screen/{PDFUrlArgumentKey}",
        requiresAuthentication = false
    ),
    DashboardScreen(route = "dashboard_screen", requiresAuthentication = true),
    CreditCardScreen(route = "credit_card_screen", requiresAuthentication = true),
    LoanScreen(route = "loan_screen", requiresAuthentication = true),
    AccountScreen(route = "account_screen", requiresAuthentication = true),
    ;

    companion object {
        /**
         * Returns the first entry in declaration order whose route equals the argument, or null
         * for a null or unknown route; for example, valueOf("settings") gives SettingsScreen and
         * valueOf("settings/") gives null.
         */
        fun valueOf(route: String?): Screen? {
            return Screen.entries.find { it.route == route }
        }

        /**
         * Branches are tested top to bottom and the first equal route wins; a null route and
         * routes not listed, such as reset_password or the phoenix patterns, fall through to null.
         */
        fun pageNameOf(route: String?): String? {
            return when (route) {
                AppStartup.route -> "AppStartUpScreen"
                DashboardScreen.route -> "HomeBasePage"
                CreditCardScreen.route -> "CreditCardShoppingPage"
                LoanScreen.route -> "LoansPage"
                AccountScreen.route -> "AccountsPage"
                LoginScreen.route -> "SignInPage"
                SignUpFirstNameLastNameScreen.route -> "FnameLnamePage"
                SignUpPIIScreen.route -> "PiiPage"
                SignUpOOWScreen.route -> "OowPage"
                Snapshot.route -> "SnapshotPage"
                ForgotPasswordScreen.route -> "ForgotPasswordPage"
                ForgotEmailScreen.route -> "ForgotEmailPage"
                SettingsScreen.route -> "SettingsPage"
                ProfileScreen.route -> "ProfilePage"
                ChangePasswordScreen.route -> "ChangePasswordPage"
                // CreditCardScreen above has the same route string, so credit_card_screen yields
                // CreditCardShoppingPage whichever of the two entries it came from.
                CreditCardUnAuthenticatedScreen.route -> "CreditCardShoppingPage" // Anonymous but always go credit card page
                CreditCardDetailsScreen.route -> "CreditCardDetailsPage"
                LoanRequestsScreen.route -> "LoanRequestPage"
                DisputeCenterScreen.route -> "DisputeResourceCenterPage"
                HelpScreen.route -> "HelpPage"
                ContactUsScreen.route -> "ContactUsPage"
                LegalScreen.route -> "LegalPage"
                FinancialHelpScreen.route -> "FinancialHelpPage"
                CreditReportScreen.route -> "CreditReportPage"
                CreditMonitoringAlertsScreen.route -> "CreditAlertsPage"

                else -> null
            }
        }
    }
}
