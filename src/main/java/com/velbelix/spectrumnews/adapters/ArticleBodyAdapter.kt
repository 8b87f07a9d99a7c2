/*
 * Wraps an article's HTML fragment in a complete HTML page with embedded fonts and scaled styles.
 * The constructor builds the template once. It fills in the two base64 fonts, the colors and sizes
 * derived from fontScale, but leaves the language and body placeholder keys in place.
 * transformBody then substitutes those keys for each article.
 */
package com.velbelix.spectrumnews.adapters

class ArticleBodyAdapter(regularFontBase64: String, boldFontBase64: String, private val fontScale: Float) {
    /**
     * Each size is a base point size times fontScale, printed with Double.toString: a fontScale of
     * 1.5 gives "18.0pt" here and "13.5pt" for captions.
     */
    private fun getFontSize() = (fontScale * 12.0).toString() + "pt"
    private fun getBoldSize() = (fontScale * 12.0).toString() + "pt"
    private fun getCaptionSize() = (fontScale * 9.0).toString() + "pt"

    /**
     * Kotlin initializes properties in declaration order, so these colors must stay above wrapper
     * or the template would read them as null.
     */
    private val textColor = "#001019"
    private val linkColor = "#0061B1"
    private val backgroundColor = "#FFF"
    private val captionColor = "#9ba9bd"

    private val wrapper = """
    <!DOCTYPE html>
    <html lang="$HTML_LANG_REPLACEMENT_KEY">
    <head>
    <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1">
    <style>
    @font-face {
    font-family: spectrumsans-regular;
    src: url(data:font/ttf;base64,$regularFontBase64) format('truetype');
    }
    @font-face {
    font-family: spectrumsans-bold;
    src: url(data:font/ttf;base64,$boldFontBase64) format('truetype');
    }
    body {
    background-color: $backgroundColor;
    color: $textColor;
    margin: 0px 16px 16px;
    padding: 0px 0px 5px;
    font-size: ${getFontSize()};
    font-family: spectrumsans-regular;
    line-height: 1.35;
    inset: 16px;
    }
    b {
    font-size: ${getBoldSize()};
    font-family: spectrumsans-bold;
    }
    img {
    max-width: 100%;
    }
    .caption {
    font-size: ${getCaptionSize()};
    font-family: spectrumsans-regular;
    color: $captionColor;
    line-height: 1.55;
    margin-bottom: 12px;
    }
    iframe {
    max-width: 100%;
    }
    ul {
    color: $textColor;
    list-style-type: disc;
    margin-block-start: 1em;
    margin-block-end: 1em;
    margin-inline-start: 0px;
    margin-inline-end: 0px;
    padding-inline-start: 40px;
    padding-left: 1.25rem;
    }
    a {
    color: $linkColor;
    text-decoration: none;
    }
    .pullquote {
    padding: 0.5rem 1rem;
    margin-bottom: 1rem;
    font-size: 1.25rem;
    border-left: 0.25rem solid %@;
    display: block;
    margin-block-start: 1em;
    margin-block-end: 1em;
    margin-inline-start: 0px;
    margin-inline-end: 0px;
    }
    * {
    <!--
    Both options are required to get long link texts to wrap as desired.
    -->
    word-break: break-all;
    word-break: break-word;
    }
    </style>
    </head>
    <body>
    <div id="articleBody">$HTML_BODY_REPLACEMENT_KEY</div>
    </body>
    </html>
    """

    /**
     * The lang placeholder sits in the html tag ahead of the body div, so replaceFirst hits the
     * lang attribute and leaves any identical key text inside the inserted article alone. Every
     * body key occurrence is replaced.
     */
    fun transformBody(body: String, language: String) = wrapper
             .replace(HTML_BODY_REPLACEMENT_KEY, body)
            .replaceFirst(HTML_LANG_REPLACEMENT_KEY, language)
}
