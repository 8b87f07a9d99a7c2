package com.velbelix.spectrumnews.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.velbelix.spectrumnews.data.Address
import com.velbelix.spectrumnews.data.Election
import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.VotingDay
import com.velbelix.spectrumnews.data.VotingLocation
import com.velbelix.spectrumnews.data.civicengine.CandidacyByIdQuery
import com.velbelix.spectrumnews.data.civicengine.ElectionsByLocationQuery
import com.velbelix.spectrumnews.data.civicengine.IssuesQuery
import com.velbelix.spectrumnews.data.civicengine.MeasuresByLocationAndElectionDayQuery
import com.velbelix.spectrumnews.data.civicengine.OfficeHoldersByLocationQuery
import com.velbelix.spectrumnews.data.civicengine.RacesByLocationAndElectionDayQuery
import com.velbelix.spectrumnews.data.civicengine.VotingLocationsByElectionIdAndLocationQuery
import com.velbelix.spectrumnews.data.civicengine.type.ElectionDayFilter
import com.velbelix.spectrumnews.data.civicengine.type.ElectionFilter
import com.velbelix.spectrumnews.data.civicengine.type.LocationFilter
import com.velbelix.spectrumnews.data.civicengine.type.MeasureFilter
import com.velbelix.spectrumnews.data.civicengine.type.MilestoneCategory
import com.velbelix.spectrumnews.data.civicengine.type.MilestoneChannel
import com.velbelix.spectrumnews.data.civicengine.type.MilestoneFeature
import com.velbelix.spectrumnews.data.civicengine.type.RaceFilter
import com.velbelix.spectrumnews.data.politicshub.Candidacy
import com.velbelix.spectrumnews.data.politicshub.Contact
import com.velbelix.spectrumnews.data.politicshub.ContactType
import com.velbelix.spectrumnews.data.politicshub.Degree
import com.velbelix.spectrumnews.data.politicshub.Endorsement
import com.velbelix.spectrumnews.data.politicshub.Experience
import com.velbelix.spectrumnews.data.politicshub.Image
import com.velbelix.spectrumnews.data.politicshub.Issue
import com.velbelix.spectrumnews.data.politicshub.OfficeHolder
import com.velbelix.spectrumnews.data.politicshub.Party
import com.velbelix.spectrumnews.data.politicshub.Person
import com.velbelix.spectrumnews.data.politicshub.Position
import com.velbelix.spectrumnews.data.politicshub.PositionLevel
import com.velbelix.spectrumnews.data.politicshub.Race
import com.velbelix.spectrumnews.data.politicshub.Stance
import com.velbelix.spectrumnews.data.politicshub.Url

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

private const val DEFAULT_GET_VOTING_LOCATIONS_FETCH_LIMIT = 10
/**
 * Passed as the query's first argument, so one getElections call asks for at most two upcoming
 * elections.
 */
private const val DEFAULT_GET_ELECTIONS_FETCH_LIMIT = 2

/**
 * Used both ways: to format filter values sent to the server and to parse electionDay and
 * milestone dates coming back. For example, LocalDate 2024-11-05 becomes "2024-11-05". Locale.US
 * keeps the digits ASCII whatever the device locale is.
 */
private val electionDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
/**
 * Parses the date-time strings of milestones and voting days before they are moved to the device's
 * zone.
 */
private val electionDatetimeFormat = DateTimeFormatter.ISO_DATE_TIME

/**
 * The Civic Engine GraphQL service: elections, races, measures and issues around a location,
 * and candidacies. Each call emits the mapped answer, or fails with the server's errors.
 */
class CivicEngineGraphqlRepository(private val civicEngineApolloClient: ApolloClient) {

    /**
     * All issues; the same as [getIssues].
     */
    val issues: Flow<List<Issue>>
        /**
         * Without this name, the property's JVM getter would also be getIssues() and would clash
         * with the function below. Each read builds a new flow, so each collection runs a new
         * query.
         */
        @JvmName("issuesFlow") get() = getIssues()

    /**
     * The next elections at the location, from [fromDate] on.
     */
    fun getElections(latitude: Double, longitude: Double, fromDate: LocalDate): Flow<List<Election>> =
        fetch(
            ElectionsByLocationQuery(
                location = Optional.present(LocationFilter(latitude, longitude)),
                filterBy = Optional.present(ElectionFilter(electionDay = Optional.present(ElectionDayFilter(gte = Optional.present(fromDate.format(electionDateFormat)))))),
                first = Optional.present(DEFAULT_GET_ELECTIONS_FETCH_LIMIT)
            )
        ) { data -> data.elections.nodes.orEmpty().map { it.toDomain() } }

    /**
     * The races on the ballot at the location on [electionDay].
     */
    fun getRaces(latitude: Double, longitude: Double, electionDay: LocalDate): Flow<List<Race>> =
        fetch(
            RacesByLocationAndElectionDayQuery(
                location = Optional.present(LocationFilter(latitude, longitude)),
                filterBy = Optional.present(RaceFilter(electionDay = Optional.present(onDay(electionDay))))
            )
        ) { data -> data.races.nodes.orEmpty().map { it.toDomain() } }

    /**
     * The measures on the ballot at the location on [electionDay].
     */
    fun getMeasures(latitude: Double, longitude: Double, electionDay: LocalDate): Flow<List<Measure>> =
        fetch(
            MeasuresByLocationAndElectionDayQuery(
                location = Optional.present(LocationFilter(latitude, longitude)),
                filterBy = Optional.present(MeasureFilter(electionDay = Optional.present(onDay(electionDay))))
            )
        ) { data -> data.measures.nodes.orEmpty().map { it.toDomain() } }

    /**
     * The office holders who represent the location.
     */
    fun getOfficeHolders(latitude: Double, longitude: Double): Flow<List<OfficeHolder>> =
        fetch(OfficeHoldersByLocationQuery(location = Optional.present(LocationFilter(latitude, longitude)))) { data ->
            data.officeHolders.nodes.orEmpty().map { it.toDomain() }
        }

    /**
     * Asks for every issue with no filter; a null node list maps to an empty list rather than
     * failing.
     */
    fun getIssues(): Flow<List<Issue>> =
        fetch(IssuesQuery()) { data -> data.issues.nodes.orEmpty().map { it.toDomain() } }

    /**
     * A candidacy by its node id; fails when the node is no candidacy.
     */
    fun getCandidacy(id: String): Flow<Candidacy> =
        fetch(CandidacyByIdQuery(id)) { data -> checkNotNull(data.node?.onCandidacy) { "No candidacy $id" }.toDomain() }

    /**
     * Emits the mapped answer of one execution, from the server each time: the selections list
     * only each query's root field, so the normalized cache would give back that field empty.
     */
    private fun <D : Query.Data, T> fetch(query: Query<D>, map: (D) -> T): Flow<T> =
        flow { emit(map(civicEngineApolloClient.query(query).fetchPolicy(FetchPolicy.NetworkOnly).execute().dataOrThrow())) }

    /**
     * Exact-day filter shared by getRaces and getMeasures, so both return only what is on that one
     * ballot day, whereas getElections uses gte to look forward from a date.
     */
    private fun onDay(day: LocalDate) = ElectionDayFilter(eq = Optional.present(day.format(electionDateFormat)))
}

/**
 * The electionDay custom scalar is cast to String and parsed as yyyy-MM-dd; the cast throws if the
 * scalar arrives in another form. Each deadline is the first milestone matching its category,
 * channel and optional feature, or null when none matches.
 */
fun ElectionsByLocationQuery.Node.toDomain(): Election {
    val date = LocalDate.parse(electionDay as String, electionDateFormat)
    val votingDropOff = milestones.getMilestone(MilestoneCategory.VOTING, MilestoneChannel.DROP_OFF)
        ?.toZonedDateTime()
    // The mail-voting deadline is split in two by feature: the date the ballot must be postmarked
    // by and the date it must be received by.
    val votingByMailPostmarked = milestones.getMilestone(
        MilestoneCategory.VOTING,
        MilestoneChannel.BY_MAIL,
        MilestoneFeature.POSTMARKED
    )?.toZonedDateTime()
    val votingByMailReceived = milestones.getMilestone(
        MilestoneCategory.VOTING,
        MilestoneChannel.BY_MAIL,
        MilestoneFeature.RECEIVED
    )?.toZonedDateTime()
    // Only a mail ballot-request milestone tagged POSTMARKED counts; a request milestone with only
    // RECEIVED leaves this null.
    val requestBallotByMail = milestones.getMilestone(
        MilestoneCategory.REQUEST_BALLOT,
        MilestoneChannel.BY_MAIL,
        MilestoneFeature.POSTMARKED
    )?.toZonedDateTime()
    // No feature is given, so this takes whichever mail-registration milestone comes first in the
    // list, whatever features it carries.
    val registrationByMail = milestones.getMilestone(MilestoneCategory.REGISTRATION, MilestoneChannel.BY_MAIL)
        ?.toZonedDateTime()
    val registrationInPerson = milestones.getMilestone(MilestoneCategory.REGISTRATION, MilestoneChannel.IN_PERSON)
        ?.toZonedDateTime()
    // Mail registration deadline is "postmarked" when such a milestone exists, otherwise "received"
    val registrationByMailType = milestones.getMilestone(
        MilestoneCategory.REGISTRATION,
        MilestoneChannel.BY_MAIL,
        MilestoneFeature.POSTMARKED
    )?.let { MilestoneFeature.POSTMARKED.toString().lowercase(Locale.ROOT) }
        ?: MilestoneFeature.RECEIVED.toString().lowercase(Locale.ROOT)
    // Arguments are positional, so reordering these lines silently changes which field receives
    // which deadline.
    val election = Election(
        databaseId,
        votingDropOff,
        votingByMailPostmarked,
        votingByMailReceived,
        requestBallotByMail,
        registrationInPerson,
        registrationByMail,
        registrationByMailType,
        date,
        id,
        name
    )
    // Logs the raw generated node through its toString at debug level, after the mapping has
    // succeeded.
    Timber.d("getElections $this")
    return election
}

/**
 * Returns the first match in list order. A null feature accepts any feature set; otherwise the
 * milestone's features must contain it. Example: with [REGISTRATION/BY_MAIL/[RECEIVED],
 * REGISTRATION/BY_MAIL/[POSTMARKED]], a call with no feature returns the first entry and a call
 * with POSTMARKED returns the second.
 */
fun List<ElectionsByLocationQuery.Milestone>.getMilestone(
    category: MilestoneCategory,
    channel: MilestoneChannel,
    feature: MilestoneFeature? = null
): ElectionsByLocationQuery.Milestone? {
    return firstOrNull { milestone ->
        milestone.category == category && milestone.channel == channel &&
            (feature == null || milestone.features.any { it == feature })
    }
}

/**
 * Prefers the exact datetime, moved to the same instant in the device zone. Otherwise the plain
 * date becomes midnight in the device zone; "2024-10-15" gives 2024-10-15T00:00 local. It throws
 * if datetime is null and date is not a String.
 */
fun ElectionsByLocationQuery.Milestone.toZonedDateTime(): ZonedDateTime {
    return datetime?.let {
        ZonedDateTime.from(electionDatetimeFormat.parse(it as String))
            .withZoneSameInstant(ZoneId.systemDefault())
    } ?: LocalDate.parse(
        date as String,
        electionDateFormat
    ).atStartOfDay(ZoneId.systemDefault())
}

/**
 * The race takes its name and description from its position. Each candidacy carries only the
 * candidate's names, id and images here; getCandidacy supplies the fuller profile.
 */
fun RacesByLocationAndElectionDayQuery.Node.toDomain(): Race {
    return Race(
        name = this.position.name,
        description = this.position.description,
        candidacies = this.candidacies.map {
            Candidacy(
                candidate = Person(
                    firstName = it.candidate.firstName,
                    lastName = it.candidate.lastName,
                    fullName = it.candidate.fullName,
                    id = it.candidate.id,
                    images = it.candidate.images.map { image ->
                        Image(image.type, image.url)
                    },
                ),
                parties = it.parties.mapNotNull { party ->
                    if (party.name.equals("Unknown", ignoreCase = true)) return@mapNotNull null
                    // Reached only for parties not named "Unknown" in any letter case: ["UNKNOWN",
                    // "Green"] yields just Green.
                    Party(
                        id = party.id,
                        name = party.name
                    )
                },
                withdrawn = it.withdrawn,
                id = it.id,
            )
        },
        databaseId = this.databaseId,
        id = this.id
    )
}

/**
 * A field-for-field copy; no text is trimmed or reformatted.
 */
fun MeasuresByLocationAndElectionDayQuery.Node.toDomain(): Measure {
    return Measure(
        id = this.id,
        title = this.title,
        name = this.name,
        proSnippet = this.proSnippet,
        conSnippet = this.conSnippet,
        text = this.text,
        summary = this.summary,
    )
}

/**
 * A missing address stays null. A null voting-day list becomes empty, and null entries inside it
 * are dropped before mapping.
 */
fun VotingLocationsByElectionIdAndLocationQuery.Node.toDomain(): VotingLocation {
    return VotingLocation(
        id = id,
        name = name,
        precinct = precinct,
        address = address?.toDomain(),
        votingDays = votingDays.nodes?.filterNotNull()?.map { it.toDomain() } ?: emptyList()
    )
}

/**
 * A straight copy of the address fields, with no normalizing.
 */
fun VotingLocationsByElectionIdAndLocationQuery.Address.toDomain(): Address {
    return Address(
        id = id,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        city = city,
        country = country,
        state = state,
        zip = zip
    )
}

/**
 * openAt and closeAt are parsed as ISO date-times and moved to the device zone for display. The
 * timezone field is passed through unchanged, so the location's own zone is still available.
 * VotingDay takes positional arguments, so their order matters.
 */
fun VotingLocationsByElectionIdAndLocationQuery.Node1.toDomain(): VotingDay {
    val closeTime = ZonedDateTime.from(electionDatetimeFormat.parse(closeAt as String))
        .withZoneSameInstant(ZoneId.systemDefault())
    val openTime = ZonedDateTime.from(electionDatetimeFormat.parse(openAt as String))
        .withZoneSameInstant(ZoneId.systemDefault())
    return VotingDay(
        id,
        isDropOff,
        isEarlyVoting,
        isInPerson,
        openTime,
        closeTime,
        timezone
    )
}

/**
 * Copies only id, databaseId and name; stances are attached only in the candidacy mapping.
 */
fun IssuesQuery.Node.toDomain(): Issue {
    return Issue(
        id = id,
        databaseId = databaseId,
        name = name
    )
}

/**
 * A missing person maps to a null person rather than a placeholder. The position level is
 * converted from the enum's raw string through PositionLevel.safeValueOf.
 */
fun OfficeHoldersByLocationQuery.Node.toDomain(): OfficeHolder {
    return OfficeHolder(
        position = Position(
            databaseId = position.databaseId,
            level = PositionLevel.safeValueOf(position.level.rawValue),
            id = position.id,
            name = position.name,
            rowOrder = position.rowOrder,
            subAreaName = position.subAreaName,
            subAreaValue = position.subAreaValue,
            tier = position.tier
        ),
        person = person?.let {
            Person(
                firstName = it.firstName,
                lastName = it.lastName,
                fullName = it.fullName,
                id = it.id,
                images = it.images.map { Image(it.type, it.url) },
                degrees = it.degrees.map {
                    Degree(
                        id = it.id,
                        degree = it.degree,
                        school = it.school,
                        major = it.major,
                        gradYear = it.gradYear
                    )
                }
            )
        },
        id = id,
        databaseId = databaseId,
        party = parties
            .mapNotNull {
                // Same "Unknown" party filter as races and candidacies, compared
                // case-insensitively.
                if (it.name.equals("Unknown", ignoreCase = true)) return@mapNotNull null
                Party(
                it.id,
                it.name
            )
            },
        contacts = contacts.map {
            // A null contact type becomes ContactType.UNKNOWN; a non-null one goes through
            // ContactType.safeValueOf.
            Contact(
                email = it.email,
                phone = it.phone,
                type = it.type?.let { ContactType.safeValueOf(it)} ?: ContactType.UNKNOWN
            )
        },
        isVacant = isVacant,
        officeTitle = officeTitle,
        urls = urls.map {
            Url(
                url = it.url,
                type = it.type
            )
        }
    )
}

/**
 * The candidate's email is the first non-null email among contacts, in list order. Issues are
 * built by grouping stances on equal issue objects: groups keep first-seen order and stances keep
 * list order, so [A:s1, B:s2, A:s3] gives A with [s1, s3], then B with [s2].
 */
fun CandidacyByIdQuery.OnCandidacy.toDomain(): Candidacy {
    return Candidacy(
        candidate = Person(
            firstName = candidate.firstName,
            lastName = candidate.lastName,
            fullName = candidate.fullName,
            id = candidate.id,
            email = candidate.contacts.firstNotNullOfOrNull { contact ->
                contact.email
            },
            images = candidate.images.map { image ->
                Image(image.type, image.url)
            },
            degrees = candidate.degrees.map {
                Degree(
                    id = it.id,
                    degree = it.degree,
                    school = it.school,
                    major = it.major,
                    gradYear = it.gradYear
                )
            },
            experience = candidate.experiences.map {
                Experience(
                    id = it.id,
                    startYear = it.start,
                    endYear = it.end,
                    organization = it.organization,
                    position = it.title
                )
            },
            urls = candidate.urls.map {
                Url(
                    url = it.url,
                    type = it.type
                )
            }
        ),
        parties = parties
            .mapNotNull {
                // Drops "Unknown" parties here too, so a candidacy may end up with an empty party
                // list.
                if (it.name.equals("Unknown", ignoreCase = true)) return@mapNotNull null
                Party(
                it.id,
                it.name
            )
            },
        withdrawn = withdrawn,
        id = id,
        endorsements = endorsements.map {
            // Every organization field is read null-safely, so an endorsement without an
            // organization still maps, with those fields null. The website is the organization's
            // first URL, if it has any.
            Endorsement(
                description = it.organization?.description,
                id = it.id,
                websiteUrl = it.organization?.urls?.firstOrNull()?.url,
                name = it.organization?.name,
                issueId = it.organization?.issue?.id,
                issueDatabaseId = it.organization?.issue?.databaseId,
                issueName = it.organization?.issue?.name,
            )
        },
        issues = stances
            .groupBy { it.issue }
            .map { (issue, stances) ->
                Issue(
                    id = issue.id,
                    databaseId = issue.databaseId,
                    name = issue.name,
                    stances = stances.map { stance ->
                        Stance(
                            id = stance.id,
                            statement = stance.statement,
                        )
                    }
                )
            }
    )
}
