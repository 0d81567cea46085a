package app.ui

/** What the orientation callback works on: the page tracker and the app state. */
class HostBinding(val tracker: Any?, val host: Any?)
