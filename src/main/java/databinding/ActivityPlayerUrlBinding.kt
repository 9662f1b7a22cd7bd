package databinding

// The network-stream player's name for its binding (the first layout of PlayerLayoutBinding).
typealias ActivityPlayerUrlBinding = app.databinding.PlayerLayoutBinding
