/*
 * Private enum listing the claim names account_verified, email_verified and email.
 */
package com.zaltetro.repositories.dto.oauth

private enum class ClaimKey {
  account_verified,
  email_verified,
  email;
}
