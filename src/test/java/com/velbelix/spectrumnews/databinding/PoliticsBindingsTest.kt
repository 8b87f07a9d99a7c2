/*
 * Binds four politics list cells (ballot item, measure pro and con, issue, endorsement category)
 * by calling each adapter's onBindViewHolder directly on a ReusableViewHolder, with no
 * RecyclerView. Each handler appends what it receives to one list. The cells are tapped in order,
 * and the last assertion checks both which taps reached a handler and in what order.
 */
package com.velbelix.spectrumnews.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.EndorsementCategoriesHandler
import com.velbelix.spectrumnews.IssuesHandler
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.BallotItemAdapter
import com.velbelix.spectrumnews.adapters.EndorsementCategoriesAdapter
import com.velbelix.spectrumnews.adapters.IssueAdapter
import com.velbelix.spectrumnews.adapters.MeasureProConSnippetAdapter
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.politicshub.Issue
import com.velbelix.spectrumnews.data.politicshub.Stance
import com.velbelix.spectrumnews.politicshub.BallotHandler
import com.velbelix.spectrumnews.politicshub.MeasureHandler
import com.velbelix.spectrumnews.viewmodel.BallotItemUiModel
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryUiModel
import com.velbelix.spectrumnews.viewmodel.toMeasureProConSnippet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The politics list cells show their items and hand taps to their handlers. Each Impl is made from
 * its inflated layout the way the app's mapper would, and bound by its own adapter. The screens
 * (race, measure, profile) include other bindings, which only the app's mapper can make.
 */
@RunWith(RobolectricTestRunner::class)
class PoliticsBindingsTest {

    /**
     * The app theme is wrapped around the context so the cells' theme attributes resolve.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_SpectrumNews)

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The issue and endorsement cells' Impls take a component that is not null; no adapter reads it. */
    private val component = object : DataBindingComponent {}

    /**
     * With no parent, each root is inflated without layout params. Nothing in these tests reads
     * them.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    @Test
    fun ballotMeasureIssueAndEndorsementCellsShowTheirItemsAndReportTaps() {
        // Collects each handler's argument in call order for the final check.
        val taps = mutableListOf<Any?>()
        // "More parks" and "Higher tax" are the texts the pro and con snippet chooses between.
        val measure = Measure("m1", "Prop 1", "prop-1", "More parks", "Higher tax", null, null)

        // The Impl is made with a null component, and the holder keeps it as its binding for the
        // adapter to bind.
        val ballot = ReusableViewHolder(BallotItemLayoutBindingImpl(null, inflate(R.layout.ballot_item_layout)))
        BallotItemAdapter(listOf(BallotItemUiModel("Prop 1", "Parks bond", 12, "General", measure, null)), object : BallotHandler {
            override fun onBallotItemSelected(item: BallotItemUiModel<*>) { taps += item.title }
            override fun onMessageClicked(destination: String) {}
        }).onBindViewHolder(ballot, 0)
        val ballotBinding = ballot.binding as BallotItemLayoutBinding
        assertEquals("Prop 1", ballotBinding.sectionTitleTextView.text.toString())
        assertEquals("Parks bond", ballotBinding.sectionDescriptionTextView.text.toString())
        // With this item the select container stays hidden.
        assertEquals(View.GONE, ballotBinding.selectItemContainer.visibility)
        // Expected to call onBallotItemSelected, which records the title "Prop 1".
        ballotBinding.ballotInfoCardView.performClick()

        val proCon = ReusableViewHolder(CellMeasureProConBindingImpl(null, inflate(R.layout.cell_measure_pro_con)))
        // With false, the snippet becomes the "no" side: it shows "Higher tax" under the
        // what-voting-no-means title.
        MeasureProConSnippetAdapter(listOf(measure.toMeasureProConSnippet(false, null)), object : MeasureHandler {
            override fun onMeasureDecisionSelected(id: String?, isPro: Boolean) { taps += id to isPro }
        }).onBindViewHolder(proCon, 0)
        val proConBinding = proCon.binding as CellMeasureProConBinding
        assertEquals("Higher tax", proConBinding.snippet.text.toString())
        assertEquals(context.getString(R.string.what_voting_no_means), proConBinding.snippetTitle.text.toString())
        // Expected to report the measure's id with false, recorded as "m1" to false.
        proConBinding.isMeasureSelected.performClick()

        val schools = Issue("i1", 1, "Schools", listOf(Stance("s1", "More teachers")))
        // Makes two rows so both issues can be bound and compared.
        val issueRows = List(2) {
            ReusableViewHolder(PoliticsHubIssuesCellBindingImpl(component, inflate(R.layout.politics_hub_issues_cell)))
        }
        val issues = IssueAdapter(listOf(schools, Issue("i2", 2, "Roads")), object : IssuesHandler {
            override fun issueClicked(issue: Issue) { taps += issue.name }
        })
        issueRows.forEachIndexed { index, row -> issues.onBindViewHolder(row, index) }
        val (withStances, without) = issueRows.map { it.binding as PoliticsHubIssuesCellBinding }
        assertEquals("Schools", withStances.issueTitle.text.toString())
        // The issue with a stance shows its button. The issue built without stances hides it.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(withStances.issueButton.visibility, without.issueButton.visibility))
        // Expected to call issueClicked with Schools, recorded as its name.
        withStances.issuesCard.performClick()

        val category = ReusableViewHolder(PoliticsHubEndorsementCategoriesCellBindingImpl(component, inflate(R.layout.politics_hub_endorsement_categories_cell)))
        EndorsementCategoriesAdapter(listOf(EndorsementCategoryUiModel(3, "Labor", "Ada Lee")), object : EndorsementCategoriesHandler {
            override fun endorsementCategoryClicked(endorsementCategoryUiModel: EndorsementCategoryUiModel) { taps += endorsementCategoryUiModel.name }
        }).onBindViewHolder(category, 0)
        val categoryBinding = category.binding as PoliticsHubEndorsementCategoriesCellBinding
        assertEquals("Labor", categoryBinding.endorsementsListTitle.text.toString())
        // The category row's root is disabled with this model. No tap is made on it, so it adds
        // nothing to taps.
        assertEquals(false, categoryBinding.root.isEnabled)

        // Exactly three calls, in the order the cells were tapped.
        assertEquals(listOf("Prop 1", "m1" to false, "Schools"), taps)
    }
}
