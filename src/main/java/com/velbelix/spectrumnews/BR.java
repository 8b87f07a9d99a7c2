/*
 * Defines one compile-time int per bindable variable name used by the app's layouts; generated
 * binding code uses these ids to say which variable changed. For example, a layout expression
 * bound to viewModel refreshes when id 37 is signalled.
 */
package com.velbelix.spectrumnews;

/**
 * Data-binding property ids. The values are the ones DataBinderMapperImpl's InnerBrLookup names: ids follow
 * the alphabetical order of the names, with 0 for {@code _all}.
 */
public class BR {
  /**
   * Signalling _all refreshes every bound expression at once.
   */
  public static final int _all = 0;
  /**
   * These are static final constants, so Java inlines them into each class that uses them, and
   * changing a value takes a rebuild of every user.
   */
  public static final int addressHandler = 1;
  public static final int backgroundColor = 2;
  public static final int civicEngineFeedbackHandler = 3;
  public static final int civicEngineMessagesHandler = 4;
  public static final int civicFeedbackHandler = 5;
  public static final int civicMessageHandler = 6;
  public static final int currentPodcast = 7;
  public static final int dayViewModel = 8;
  public static final int daysRemaining = 9;
  public static final int description = 10;
  public static final int destination = 11;
  public static final int disclaimerComponentViewModel = 12;
  public static final int disclaimerHandler = 13;
  public static final int disclaimerViewModel = 14;
  public static final int displayElectionResultsHandler = 15;
  public static final int feedBackHandler = 16;
  public static final int footerHandler = 17;
  public static final int footerViewModel = 18;
  public static final int handler = 19;
  public static final int hideCautionSymbol = 20;
  public static final int hourViewModel = 21;
  public static final int imageHandler = 22;
  public static final int isSquare = 23;
  public static final int mapSnapShotTool = 24;
  public static final int message = 25;
  /**
   * obj, handler, civicFeedbackHandler and civicMessageHandler are the ids behind the binding
   * setters the ballot screen calls.
   */
  public static final int obj = 26;
  public static final int podcastPreviewHandler = 27;
  public static final int podcastViewModel = 28;
  public static final int politicsHubSpectrumRegionViewModel = 29;
  public static final int positionInMainAdapter = 30;
  public static final int recentWeatherLocationHandler = 31;
  public static final int resourcesTitle = 32;
  public static final int showCountDown = 33;
  public static final int streamViewModel = 34;
  public static final int title = 35;
  public static final int vacantPositionMessage = 36;
  public static final int viewModel = 37;
  public static final int viewModels = 38;
  public static final int viewState = 39;
  public static final int section = 40;
  public static final int delegate = 41;
  public static final int vm = 42;
}
