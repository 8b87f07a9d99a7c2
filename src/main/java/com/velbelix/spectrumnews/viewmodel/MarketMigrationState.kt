/*
 * A market migration is None, MigrationRequired carrying its MarketMigration, or MigrationChecked;
 * only MigrationRequired holds data.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.MarketMigration

sealed class MarketMigrationState {

    data object None : MarketMigrationState()
    data class MigrationRequired(val marketMigration: MarketMigration) : MarketMigrationState()
    data object MigrationChecked : MarketMigrationState()
}
