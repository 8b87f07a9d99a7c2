package com.velbelix.spectrumnews.data

/**
 * Class to configure all of the categories of topics
 * @param name Name of the category
 * @param description The description of the category
 * @param path The path of the category
 * @param categoryType The string that represents the category
 * @param content The feed in list format of all the articles of that category
 */
data class TopicsFeed(val name: String,
                      val description: String?,
                      val path: String,
                      val categoryType: String,
                      val content: List<ArticlePreview>) {

    /**
     * Stamps every preview with this category's name at construction, so a preview shared by
     * several feeds keeps the last-built feed's name.
     */
    init {
        content.forEach { preview -> preview.topicName = name }
    }

}
