package info.zenlezo.stubs.sync

/**
 * The part of the sync server's GraphQL schema that the operations the app sends use, written from
 * their documents and the generated types (field names, nullability, enums, inputs).
 */
internal const val SCHEMA = """
scalar AWSDateTime
scalar AWSTimestamp

enum RaceMode { Fleet Match Team Radio }
enum RaceAreaStatus { open started closed general_recall postponing postponed abandoned }
enum RaceStatus { Scheduled Starting Running FirstFinished LastFinished }
enum Role { Owner Copilot Mark Finish Sailor Spectator }
enum FlagBackgroundCombination { Single TopBottom LeftRight TopLeftBottomRight BottomLeftTopRight }

type Flag { name: String! background: String background2: String backgroundCombination: FlagBackgroundCombination
  text: String logo: String foreground: String custom: Boolean }
type Boat { boatClass: String! sailNumber: String! altSailNumber: String helm: String crew: String }
type BoatClass { name: String! flag: Flag! boats: [Boat!]! }
type Location { lat: Float! lon: Float! time: AWSDateTime! }
type BoatTime { sailNumber: String! time: AWSDateTime recordTime: AWSDateTime! }
type MarkTimes { mark: String! rounding: Int! times: [BoatTime!]! }
type Race { id: String! classes: [String!]! status: RaceStatus! warning: AWSTimestamp start: AWSTimestamp
  firstFinish: AWSDateTime lastFinish: AWSDateTime starts: [BoatTime!] finishes: [BoatTime!] roundings: [MarkTimes!] }
type RaceAreaConfiguration { requireCompetitorToken: Boolean! requireSpectatorToken: Boolean! buoyZoneCode: String }
type Event { id: String! date: AWSTimestamp! display: [[Flag!]!]! remove: [[Flag!]!]! sounds: String start: Boolean! }
type RaceAreaTokens { owner: String copilot: String! mark: String! finish: String! competitor: String spectator: String }
type RaceArea { id: ID! timezone: String! mode: RaceMode! status: RaceAreaStatus! state: String classes: [BoatClass!]!
  club: String! name: String! flag: Flag! created: AWSTimestamp! updated: AWSTimestamp! location: Location!
  races: [Race!] configuration: RaceAreaConfiguration! events: [Event!] role: Role tokens: RaceAreaTokens }
type RaceAreasPage { items: [RaceArea!] nextToken: String }
type Racer { areaId: ID! boat: Boat! }
type NewRacer { areaId: ID! token: String! boat: Boat! }

input FlagInput { name: String! background: String background2: String backgroundCombination: FlagBackgroundCombination
  text: String logo: String foreground: String custom: Boolean }
input BoatInput { boatClass: String! sailNumber: String! altSailNumber: String helm: String crew: String }
input BoatClassInput { name: String! flag: FlagInput! boats: [BoatInput!]! }
input LocationInput { lat: Float! lon: Float! time: AWSDateTime! }
input BoatTimeInput { sailNumber: String! time: AWSDateTime recordTime: AWSDateTime! }
input MarkTimesInput { mark: String! rounding: Int! times: [BoatTimeInput!]! }
input RaceInput { id: String! classes: [String!]! status: RaceStatus! warning: AWSTimestamp start: AWSTimestamp
  firstFinish: AWSDateTime lastFinish: AWSDateTime starts: [BoatTimeInput!] finishes: [BoatTimeInput!] roundings: [MarkTimesInput!] }
input RaceAreaConfigurationInput { requireSpectatorToken: Boolean! requireCompetitorToken: Boolean! buoyZoneCode: String }
input EventInput { id: String! date: AWSTimestamp! display: [[FlagInput!]!]! remove: [[FlagInput!]!]! sounds: String start: Boolean! }
input CreateRaceAreaInput { status: RaceAreaStatus! timezone: String! state: String! classes: [BoatClassInput!]! club: String!
  name: String! flag: FlagInput! mode: RaceMode! location: LocationInput! races: [RaceInput!] configuration: RaceAreaConfigurationInput! }
input UpdateRaceAreaInput { id: ID! status: RaceAreaStatus state: String classes: [BoatClassInput!] club: String name: String
  location: LocationInput races: [RaceInput!] events: [EventInput!] configuration: RaceAreaConfigurationInput }
input StringFilterInput { ne: String eq: String le: String lt: String ge: String gt: String contains: String
  notContains: String between: [String!] beginsWith: String }
input CoordinatesInput { latitude: Float! longitude: Float! }
input CoordinatesBoundingBoxInput { ne: CoordinatesInput! sw: CoordinatesInput! }
input CoordinatesFilterInput { in: CoordinatesBoundingBoxInput }
input RaceAreaFilterInput { status: StringFilterInput classes: StringFilterInput club: StringFilterInput
  name: StringFilterInput location: CoordinatesFilterInput }

type Query {
  getRaceArea(id: ID!): RaceArea
  listRaceAreas(filter: RaceAreaFilterInput, limit: Int, nextToken: String): RaceAreasPage!
}
type Mutation {
  createRaceArea(input: CreateRaceAreaInput!): RaceArea!
  updateRaceArea(input: UpdateRaceAreaInput!): RaceArea!
  deleteRaceArea(id: ID!): RaceArea
  joinRaceArea(areaId: ID!, sailNumber: String!, boatClass: String!): NewRacer!
  leaveRaceArea(areaId: ID!): Racer
}
type Subscription {
  onUpdateRaceArea(id: ID!): RaceArea
  onDeleteRaceArea(id: ID!): RaceArea
}
"""
