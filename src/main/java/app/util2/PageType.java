package app.util2;

/**
 * Page identifiers. The trailing comma after WEB is legal Java.
 */
public enum PageType {
    HOME,
    TODAYSSALE,
    BESTSELLER,
    QBOX,
    CATEGORY,
    SEARCHCATEGORY,
    SEARCHGROUP,
    FLIERITEMLIST,
    SEARCHTOTAL,
    SEARCHIMAGE,
    WEB,
}
