/*
 * Passes insert, read and clear calls straight to AccountDao. None of them suspend, so they run on
 * the caller's thread.
 */
package com.dradevia.audioext.repository

import com.dradevia.audioext.room.AccountDao
import com.dradevia.audioext.room.AccountInfo

class AccountRepository(private val accountDao : AccountDao) {

    fun insert(vararg item: AccountInfo){
        accountDao.insert(*item)
    }

    fun getAccounts() : List<AccountInfo>?{
        return accountDao.getAll()
    }

    fun clearAll(){
        accountDao.clear()
    }

}
