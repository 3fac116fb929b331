/*
 * Holds the search screen's state for Compose. Typed text passes through limitString(15) into a
 * TextFieldValue, and a derived state exposes its text. doSearch() sends the trimmed text to
 * SearchLive, moves it to the front of the search history and sets the click flag. Results come
 * back through an observer on SearchLive into a snapshot list. The history is stored in
 * EasyDataStore as one comma-joined string of at most 10 words. Hot and local words are laid out
 * into row-by-column grids by getHotGrids.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.callaria.mingtongxue.model.data.BaseSocialData
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.EasyDataStore
import com.callaria.mingtongxue.utils.getHotGrids
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.SearchLive

@StabilityInferred(parameters = 0)
class SearchViewModel(
    repository: SocialRepository
) : BaseViewModel() {

    private val searchHotsState = mutableStateOf<List<List<String>>>(emptyList())
    private val searchLocalsState = mutableStateOf<List<List<String>>>(emptyList())
    private val searchResult = mutableStateListOf<BaseSocialData>()
    private val isSearchClickState = mutableStateOf(false)
    private val searchFieldState = mutableStateOf(TextFieldValue())
    /**
     * Recomputed whenever searchFieldState changes, so it always matches the field's current text.
     */
    private val searchContentState: State<String> = derivedStateOf { getSearchField().text }
    private val searchLive = SearchLive(repository)
    private val isRefreshing = searchLive.isRecommendRefreshing
    private val isMoreLoading = searchLive.isRecommendLoading
    /**
     * Most recent first, because saveLocalWords inserts at index 0.
     */
    private val localWords: SnapshotStateList<String> = mutableStateListOf<String>()

    init {
        findLocalWords()
        searchLive.getHotKeywords()
        // Each emission replaces the results. An empty result shows a toast and clears the click
        // flag.
        searchLive.searchResult.observeForever { results ->
            searchResult.clear()
            searchResult.addAll(results)
            if (searchResult.isEmpty()) {
                "没有搜到，换一个词吧".showToast()
                setSearchClick(false)
            }
        }
    }
    fun getSearchLive() = this.searchLive
    fun isRefreshing() = isRefreshing
    fun isMoreLoading() = isMoreLoading
    fun isSearchClick() = isSearchClickState.value
    fun setSearchClick(click: Boolean) {
        isSearchClickState.value = click
    }
    fun getSearchField() = searchFieldState.value
    fun setSearchField(content: TextFieldValue) {
        searchFieldState.value = content
    }
    fun getSearchContent() = searchContentState.value
    fun getSearchHots() = searchHotsState.value

    fun setSearchHots(hots: List<List<String>>) {
        searchHotsState.value = hots
    }


    fun getSearchLocals() = searchLocalsState.value

    fun setSearchLocals(locals: List<List<String>>) {
        searchLocalsState.value = locals
    }

    fun getNewHots() {
        searchLive.getHotKeywords()
    }
    /**
     * Unlike getNewHots, no request is made here. The given words are only laid out into a grid.
     */
    fun getHots(rows: Int, cols: Int, hotWords: List<String>) {
        setSearchHots(getHotGrids(rows, cols, hotWords))
    }

    fun getLocals(rows: Int, cols: Int) {
        setSearchLocals(getHotGrids(rows, cols, localWords))
    }

    fun getLocalWords() = localWords

    private fun findLocalWords() {
        val localWordsStr = EasyDataStore.getData("local_words", "")
        localWords.clear()
        // Blank entries are dropped, duplicates keep their first position, and at most 10 words
        // are kept. For example, "a,,b,a" loads as [a, b].
        localWords.addAll(localWordsStr.split(",").filter { it.isNotBlank() }.distinct().take(10))
    }

    private fun saveLocalWords(newWord: String) {
        if (newWord.isBlank()) return
        // A repeated word is moved to the front instead of listed twice. For example, [a, b]
        // saving b becomes [b, a].
        if (localWords.contains(newWord)) localWords.remove(newWord)
        localWords.add(0, newWord)
        // Only the first 10 words are written to storage.
        val newLocalWordsStr = localWords.take(10).joinToString(",")
        EasyDataStore.putData("local_words", newLocalWordsStr)
    }

    fun onValueChange(newValue: TextFieldValue) {
        // Only the text is limited. The selection from the new value is kept as given.
        val limitedText = newValue.text.limitString(15)
        setSearchField(
            newValue.copy(
                text = limitedText,
                selection = newValue.selection
            )
        )
        // Emptying the field clears the click flag.
        if (getSearchContent().isEmpty()) {
            setSearchClick(false)
        }
    }
    fun clearValue() {
        // Resets only the field text. Here the click flag changes only through the field becoming
        // empty in onValueChange.
        setSearchField(TextFieldValue())
    }

    fun doSearch() {
        // isNotBlank on the raw text guarantees that the trimmed query is not empty. That trimmed
        // query is both searched and saved.
        if (getSearchContent().isNotBlank()) {
            searchLive.doSearch(getSearchContent().trim())
            saveLocalWords(getSearchContent().trim())
            setSearchClick(true)
        }
    }

    fun loadMore() {
        // No query is passed on; paging is left to SearchLive.
        if (getSearchContent().isNotBlank()) searchLive.loadMore()
    }

    /**
     * Runs a full new search, which also moves the word to the front of the history again.
     */
    fun refresh() = doSearch()

    fun getSearchResult() = searchResult
}
