package com.dradevia.audioext.repository

import com.dradevia.audioext.room.AccountDao
import com.dradevia.audioext.room.AccountInfo

/**
 * Thin pass-through; every call goes straight to the DAO.
 */
class AccountRepository(private val account : AccountDao) {

    fun insert(vararg item: AccountInfo){
        account?.apply {
            insert(*item)
        }
    }

    fun getAccounts() : List<AccountInfo>?{
        return account?.getAll()
    }

    fun clearAll(){
        account?.clear()
    }

}
