package app.document

/**
 * What the preview screen shows over its pages: a menu, a dialog or nothing ([AppModule]), or a
 * page's quality rating ([QualityFilterState]).
 */
abstract class FilterState

/**
 * The preview screen's sheets and dialogs; [PageOverview] is the plain page pager.
 */
sealed class AppModule : FilterState() {
    /** Nothing over the pages. */
    object PageOverview : AppModule()

    /** The add-page sheet: scan or import. */
    object AddPageMenu : AppModule()

    /** The confirmation to discard the whole draft (deleting its only page, or going back). */
    object SinglePageMenu : AppModule()

    /** The confirmation to delete the current page. */
    object MultiPageMenu : AppModule()

    /** The rename dialog. */
    object MoreMenu : AppModule()

    /** The filter sheet. */
    object OptionsMenu : AppModule()
}
