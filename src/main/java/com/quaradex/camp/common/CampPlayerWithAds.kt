package com.quaradex.camp.common

import com.quaradex.camp.common.ads2.CampAdBreak

/**
 * Extension to [CampPlayer] to support ad-breaks
 *
 */

interface CampPlayerWithAds: CampPlayer {



  /**
   * Returns a list of [CampAdBreak] associated with the current asset being played back
   *
   * @return List of [CampAdBreak] associated with a given stream
   */
  val adBreaks: List<CampAdBreak>


  /**
   * Provides a total number of ad-breaks associated with the current stream
   * @return [Int] number of ad breaks
   */
  fun getAdBreakCount(): Int {
    return adBreaks.size
  }

  /**
   * Retrieve the [CampAdBreak] at the provided [index]
   * @param index the ad break index to be retrieved
   * @return [CampAdBreak] at the provided [index]
   */
  fun getAdBreak(index:Int): CampAdBreak {
    // Throws IndexOutOfBoundsException for an index outside 0 until getAdBreakCount().
    return adBreaks[index]
  }

  /**
   * Retrieve the [CampAdBreak] for the provided [positionMsec]
   * @param positionMsec the position for which the ad break is to be retrieved
   * @return Optional [CampAdBreak] for the provided [positionMsec]
   */
  fun getAdBreakForPosition(positionMsec:Long): CampAdBreak? {
    // If breaks overlap, the first match in list order wins.
    return adBreaks.firstOrNull { adBreak -> adBreak.getAdAtPositionMsec(positionMsec) != null}
  }

  /**
   * Converts the provided [entertainmentPositionMsec] position to a position in the overall presentation
   * timeline by adding the durations of the ad-breaks preceding it
   * @param entertainmentPositionMsec the position in the entertainment timeline. This value excludes ad break durations
   * @return equivalent position in the overall presentation timeline
   */
  fun entertainmentPositionToPosition(entertainmentPositionMsec:Long): Long {
    // Walks the breaks in list order, so adBreaks must be sorted by start. For example, with
    // breaks 10000–15000 and 30000–40000, entertainment 20000 passes the first break (+5000 gives
    // 25000) and stops before the second, returning 25000.
    var position = entertainmentPositionMsec
    val iter = adBreaks.iterator()
    while (iter.hasNext()) {
      val adBreak = iter.next()
      // Compared against the already shifted position; a position equal to a break start maps
      // before that break, not after it.
      if (position <= adBreak.startPositionMsec) {
        break
      }
      position = position + adBreak.endPositionMsec - adBreak.startPositionMsec
    }
    return position;
  }

  /**
   * Converts the provided [positionMsec] position to a position in the entertainment timeline which
   * does not include ad-break presentation durations. Used by various controls to display values without
   * traditional ad breaks
   * @param positionMsec the position in the overall presentation timeline. This value includes ad break durations
   * @return equivalent position in the entertainment timeline without ad-breaks
   */
  fun positionToEntertainmentPosition(positionMsec:Long):Long {
    var previousAdBreak:CampAdBreak = CampAdBreak();
    var accumulatedAdDurationMsec:Long = 0;
    adBreaks.forEach { adBreak ->
      if(positionMsec >= adBreak.startPositionMsec){
        // Adds the content gap between the previous break's end and this break's start; the first
        // gap is measured from the end of a default CampAdBreak.
        accumulatedAdDurationMsec += (adBreak.startPositionMsec - previousAdBreak.endPositionMsec);
        previousAdBreak = adBreak;
        // Any position inside a break maps to the entertainment position at that break's start.
        if(positionMsec <= adBreak.endPositionMsec){
          return accumulatedAdDurationMsec
        }
      }else{
        return accumulatedAdDurationMsec + (positionMsec - previousAdBreak.endPositionMsec);
      }
    }

    // If the position is past all ads return that value minus our accumulated ads
    return accumulatedAdDurationMsec + (positionMsec - previousAdBreak.endPositionMsec);
  }

  /**
   * Obtain the position associated with the start of any ad break which occurs
   * within the provided start and end position range.
   * If multiple ads occur the last ad break is returned. If no ad break occurs
   * the end of the provided time range is returned as the position.
   * If the seek position start time is the same as an ad break it will be included as potential ad break match
   *
   * @param startPositionMsec the start position of the seek range
   * @param endPositionMsec the end position of the seek range
   *
   * @return Position of the last ad break start within the bounds, or the [endPositionMsec] if there is no ad break in range
   */
  fun getStartPositionOfLastAdBreakInInterval(startPositionMsec:Long, endPositionMsec:Long): Long {
    // An inverted range or an empty break list falls through to endPositionMsec.
    if ((endPositionMsec >= startPositionMsec) && adBreaks.isNotEmpty()) {
      // iterate in reverse order to find the last qualified ad break
      val adBreak =
        adBreaks.reversed().find { (it.startPositionMsec >= startPositionMsec &&
          it.endPositionMsec <= endPositionMsec) }
      // can be null so return default of endPositionMsec
      if (adBreak != null) {
        // Only breaks lying wholly inside the range qualify; searching the reversed list yields
        // the latest one when breaks are sorted.
        return adBreak.startPositionMsec
      }
    }
    return endPositionMsec
  }

  /**
   * Determine if the specified [positionMsec] is within an ad break period
   * @param positionMsec the position in the overall presentation timeline. This value includes ad break durations
   * @return [Boolean] indicating if the provided [positionMsec]  is contained within an Ad break period
   */
  fun isPositionInAdBreak(positionMsec:Long): Boolean {
    return getAdBreakForPosition(positionMsec) != null
  }

  /**
   * Reset any internal ad playback and position tracking information
   */
  fun resetAdReporting(){}

  /**
   * Determine if the current position is within the ad break period
   * @return [Boolean] indicating if the current position is contained within an Ad break period
   */
  fun isCurrentPositionInAdBreak(): Boolean {
    // positionMsec here is the inherited player position, not a parameter.
    return isPositionInAdBreak(positionMsec)
  }


  /**
   * Returns the start position of the ad break containing [positionMsec], or [positionMsec] itself if none does
   */
  fun getPositionPriorToAdBreakContainingPosition(positionMsec:Long):Long {
    if(adBreaks.isNotEmpty()){
      val adBreak = getAdBreakForPosition(positionMsec)
      adBreak?.let {
        return adBreak.startPositionMsec
      }
    }
    return positionMsec
  }

}
