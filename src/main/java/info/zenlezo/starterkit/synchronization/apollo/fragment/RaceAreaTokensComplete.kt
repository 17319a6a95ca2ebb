package info.zenlezo.starterkit.synchronization.apollo.fragment

/**
 * Six token strings; owner, competitor and spectator may be null. RaceAreaComplete.Tokens implements this.
 */
interface RaceAreaTokensComplete {
  val competitor: String?

  val copilot: String

  val finish: String

  val mark: String

  val owner: String?

  val spectator: String?
}
