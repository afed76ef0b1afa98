package app.remove.ui

/** Navigation out of the editor. */
interface EditorRouter
