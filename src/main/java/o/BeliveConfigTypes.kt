package o

// What o.BeliveConfig holds beside its keys: no file sets or reads a member of these.

class ExtraSettings

interface ConfigCallback

class FeaturesConfig

class HardwareInfo
