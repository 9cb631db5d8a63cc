package net.jalvinex.wansviewplus.main.mine.security

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.mine.model.DeleteAccountModel

/**
 * The account deletion page: what goes with the account (its devices and cloud plans), the
 * password for an account signed in with one, and the button that hands account and password to
 * onSubmitCredentials. Accounts of a third-party sign-in confirm without a password.
 */
@Composable
fun DeleteAccountScreen(
    model: DeleteAccountModel,
    onSubmitCredentials: (String, String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LaunchedEffect(Unit) { model.loadPlanNumber() }
    var password by remember { mutableStateOf(model.password) }
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.delete_account_close)) }
            Text(stringResource(R.string.delete_account_title))
            Text(model.account)
            Text(stringResource(R.string.delete_account_devices, model.deviceNumber))
            Text(stringResource(R.string.delete_account_plans, model.planNumber.intValue))
            if (!model.isThird) {
                OutlinedTextField(
                    value = password,
                    onValueChange = {
                        password = it
                        model.password = it
                    },
                    label = { Text(stringResource(R.string.delete_account_password)) },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Button(
                onClick = { onSubmitCredentials(model.account, password) },
                enabled = model.isThird || password.isNotEmpty(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.delete_account_confirm))
            }
        }
        if (model.showLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
