package tormevan.core.database

import core.data.app.LocalizationSource
import w6.m_2

/**
 * Subclasses supply the DAO; the base type is used here only by its short name, so nothing more is
 * said of it.
 */
abstract class AppDatabase : m_2() {
    abstract fun getDao(): LocalizationSource
}
