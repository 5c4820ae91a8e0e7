/*
 * Lists the onboarding pages. Declaration order is the display order, since the screen indexes
 * entries by pager page and restores the pager from an entry's ordinal.
 */
package io.gallero.demo.documentscanner.ui.screen.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.gallero.demo.documentscanner.R

/**
 * The onboarding's pages in the order they are shown, each with its picture, title and description.
 */
internal enum class OnBoardingPage(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
) {
    /**
     * Reordering or inserting entries shifts the ordinal of every later page, and with it the page
     * that a stored pageState reopens.
     */
    First(R.drawable.onboarding_page_scan, R.string.onboarding_scan_title, R.string.onboarding_scan_description),
    Second(R.drawable.onboarding_page_detect, R.string.onboarding_detect_title, R.string.onboarding_detect_description),
    Third(R.drawable.onboarding_page_edit, R.string.onboarding_edit_title, R.string.onboarding_edit_description),
    Fourth(R.drawable.onboarding_page_export, R.string.onboarding_export_title, R.string.onboarding_export_description),
    Fifth(R.drawable.onboarding_page_share, R.string.onboarding_share_title, R.string.onboarding_share_description)
}
