package o

/** Makes the buttons of type [T] (ActionButton's companion). */
interface ActionButtonCreator<T>
