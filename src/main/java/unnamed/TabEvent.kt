package unnamed

/** Asks a tab page to show one of its lists: the list type (10 the photo studio) and the item id. */
class TabEvent(val type: Int, val id: String)
