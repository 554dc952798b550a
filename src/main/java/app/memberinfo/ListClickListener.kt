package app.memberinfo

/** A group's list hands its child rows and its "view more" row the same listener. */
interface ListClickListener : SubItemClickListener, ViewMoreEventHandler
