/*
 * Converts each RankResponse in a list to a Rank, keeping order.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.Rank

fun List<RankResponse>.convertToRankList(): List<Rank> {
    return this.map { it.convertToRank() }
}
