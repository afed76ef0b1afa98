package app.remove.state

/** isEditing is true while a job works on the image and the pad must wait. */
data class EditState(val isEditing: Boolean)
