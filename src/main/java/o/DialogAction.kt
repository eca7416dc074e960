package o

/** An action a dialog hands its outcome to (DialogFactory.createDialog takes one for its negative button). */
interface DialogAction<T>

/** What a dialog ended with. */
class DialogResult
