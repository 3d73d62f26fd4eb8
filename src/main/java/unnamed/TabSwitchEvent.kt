package unnamed

/** The main screen's page switch under another name (MainActivity subscribes to [SwitchFragmentEvent]). */
typealias TabSwitchEvent = SwitchFragmentEvent
