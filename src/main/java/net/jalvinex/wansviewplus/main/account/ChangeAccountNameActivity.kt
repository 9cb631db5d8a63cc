/*
 * Lets the user edit the current account's first and last name, send the change to the server and,
 * on success, copy it into the locally stored account before closing. The stored account is read
 * once at creation and seeds two Compose text fields. Each field's value and hint live in
 * remembered MutableState objects that are passed through small getter and setter helpers. The
 * save button is enabled while at least one name is non-empty. A click rechecks that, then
 * launches a coroutine that shows a progress dialog, calls the profile endpoint and branches on
 * the result.
 */
package net.jalvinex.wansviewplus.main.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.ui.AppTextField
import net.jalvinex.wansviewplus.ui.TitleBarScaffold

class ChangeAccountNameActivity : BaseAppActivity()  {

    /**
     * Null when no account is stored, in which case both fields start empty.
     */
    private var currentAccount : AccountEntity? = null

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // Must be read before setContent, because the remembered initial field values come from it
        // on first composition; it is not re-read afterwards.
        currentAccount = AccountManager.getCurrentAccountInfo()
        setContent {
            onMyCreateContent()
        }
    }

    @Composable
    fun onMyCreateContent(){
        TitleBarScaffold(textRes = R.string.change_account_name_title,
            onBack = {closeScreen()},
            content = { padding, modifier ->
                accountNameScaffoldContent(padding, modifier)
            }
        )}

    @Composable
    fun accountNameScaffoldContent(padding: PaddingValues, modifier: Modifier) {
        AccountNameScreen()
    }

    @Composable
    fun AccountNameScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // remember keeps what the user types across recompositions, and the initial value is
            // taken from currentAccount only once; a null firstName or account gives "".
            val firstNameState = remember { mutableStateOf(currentAccount?.firstName ?: "") }
            val lastNameState = remember { mutableStateOf(currentAccount?.lastName ?: "") }

            // These hold the hint shown as supporting text. They are empty until a field gains
            // focus.
            val firstNameErrorState = remember { mutableStateOf("") }
            val lastNameErrorState = remember { mutableStateOf("") }

            AppTextField(value = getFirstName(firstNameState), label = stringResource(id = R.string.first_name),
                supportingText = getFirstNameError(firstNameErrorState), maxLength = 64, onFocusChanged = {onFirstNameFocusChanged(firstNameErrorState,it)},
                onValueChange = {onFirstNameChanged(firstNameState,it)})

            AppTextField(value = getLastName(lastNameState), label = stringResource(id = R.string.last_name),
                supportingText = getLastNameError(lastNameErrorState), onFocusChanged = {onLastNameFocusChanged(lastNameErrorState,it)},
                errorText = stringResource(id = R.string.name_field_hint),
                maxLength = 64,
                onValueChange = {onLastNameChanged(lastNameState,it)})

            Spacer(modifier = Modifier.height(40.dp))

            // Recomputed on every recomposition because reading state .value subscribes to it. For
            // example, first "" and last "Lee" gives enabled, both "" gives disabled, and a lone
            // space counts as non-empty since only emptiness is checked.
            val isSaveButtonEnabled =
                getFirstName(firstNameState).isNotEmpty() || getLastName(lastNameState).isNotEmpty()

            ElevatedButton(
                onClick = { onSaveClicked(firstNameState, lastNameState) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = isSaveButtonEnabled,
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.elevatedButtonColors(
                    containerColor = colorResource(R.color.button_enabled_background),
                    disabledContainerColor = colorResource(R.color.button_disabled_background)
                )
            ) {
                saveButtonContent(firstNameState,lastNameState)
            }
        }
    }

    @Composable
    private fun RowScope.saveButtonContent(
        firstNameState: MutableState<String>,
        lastNameState: MutableState<String>
    ) {
        Text(
            text = stringResource(id = R.string.save),
            color = if (getFirstName(firstNameState).isNotEmpty() || getLastName(lastNameState).isNotEmpty()) {
                Color.White
            } else {
                colorResource(R.color.button_disabled_text)
            },
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    private fun closeScreen() {
        finish()
    }

    private fun onSaveClicked(firstNameState: MutableState<String>,lastNameState: MutableState<String>) {
        // Rechecks the same condition as the button. Both names are sent even when one of them is
        // empty.
        if(getFirstName(firstNameState).isNotEmpty() || getLastName(lastNameState).isNotEmpty()){
            saveProfile(getFirstName(firstNameState), getLastName(lastNameState))
        }
    }

    private fun saveProfile(firstName: String, lastName: String) {
        // Runs in lifecycleScope, so the request coroutine is cancelled if the activity is
        // destroyed before it finishes.
        lifecycleScope.launch {
            progressDialogManager.show(TAG, this@ChangeAccountNameActivity)
            val result = NetworkRepositories.user
                .setProfile(
                    "firstName" to firstName,
                    "lastName" to lastName,
                ).execute()

            when(result){
                is NetworkResult.Success ->{
                    progressDialogManager.dismiss(TAG, 0)
                    // A Success whose isSuccess is false only dismisses the dialog: no toast is
                    // shown, nothing is stored and the screen stays open.
                    if(result.isSuccess){

                        ToastUtil.showShortToast(R.string.profile_updated)

                        // Keep the locally stored account in sync with the server
                        val info = AccountManager.getCurrentAccountInfo()
                        // The account is fetched again from AccountManager rather than reusing
                        // currentAccount. If none is found, the local copy is left unchanged but
                        // the screen still closes.
                        info?.let {
                            info.firstName = firstName
                            info.lastName = lastName
                            AccountManager.updateAccountInfo(it)
                        }
                        finish()
                    }
                }
                is NetworkResult.Error ->{
                    // On error the dialog is dismissed without any message and the user stays on
                    // the screen and can save again.
                    progressDialogManager.dismiss(TAG, 0)
                }
            }
        }
    }

    /**
     * These helpers only read or write the passed state. Writing .value triggers recomposition of
     * the fields and the save button.
     */
    private fun getFirstName(firstNameState: MutableState<String>): String {
        return firstNameState.value
    }

    private fun getLastName(lastNameState: MutableState<String>): String {
        return lastNameState.value
    }
    private fun getFirstNameError(firstNameErrorState: MutableState<String>): String {
        return firstNameErrorState.value
    }

    private fun getLastNameError(lastNameErrorState: MutableState<String>): String {
        return lastNameErrorState.value
    }
    private fun setFirstName(firstNameState: MutableState<String>, value : String) {
        firstNameState.value = value
    }
    private fun setLastName(lastNameState: MutableState<String>, value : String) {
        lastNameState.value = value
    }
    private fun setFirstNameError(firstNameErrorState: MutableState<String>, value : String) {
        firstNameErrorState.value = value
    }
    private fun setLastNameError(lastNameErrorState: MutableState<String>, value : String) {
        lastNameErrorState.value = value
    }
    // The hint is only shown while the field has focus
    private fun onFirstNameFocusChanged(firstNameErrorState: MutableState<String>, it: Boolean) {
        // Gaining focus sets the hint string and losing focus clears it back to "", so only the
        // focused field shows its hint.
        setFirstNameError(firstNameErrorState,if (it) getString(R.string.name_field_hint) else "")
    }
    private fun onLastNameFocusChanged(lastNameErrorState: MutableState<String>, it: Boolean) {
        setLastNameError(lastNameErrorState,if (it) getString(R.string.name_field_hint) else "")
    }

    private fun onFirstNameChanged(
        firstNameState: MutableState<String>,
        it: String
    ) {
        // Stores the new text as given, with no trimming. The only emptiness check happens at
        // render and click time.
        setFirstName(firstNameState,it)
    }

    private fun onLastNameChanged(
        lastNameState: MutableState<String>,
        it: String
    ) {
        setLastName(lastNameState,it)
    }
}
