package com.velbelix.spectrumnews

/**
 * The app as Robolectric starts it in tests (it runs `Test` + the manifest's application class when
 * the test sources hold one). On a device the runtime always has a default handler for uncaught
 * exceptions, which Crashlytics hands each crash on to; the JVM has none, and Crashlytics then ends
 * the process. This handler prints the exception, as the JVM does without one.
 */
class TestSpectrumNewsApplication : SpectrumNewsApplication() {

    override fun onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, exception ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                exception.printStackTrace()
            }
        }
        super.onCreate()
    }
}
