package adapters

// The network-stream player's name for the track list adapter.
typealias TrackSelectionAdapter = app.adapters.OptionsListAdapter
