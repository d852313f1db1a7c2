/*
 * Runs the sign-up form: each of the four input fields gets a FieldTextWatcher. Sign Up collects
 * them into a UserModel. Email must be non-empty, and the password must be non-empty and match its
 * confirmation. Failures mark the field and add a line to one summary dialog; otherwise
 * PostUserRegistrationConn is executed with a RegistrationResultCallback. Cancel and the toolbar's
 * home button both just finish.
 */
package com.belbetor.android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.belbetor.android.KamusApp;
import com.belbetor.android.R;
import com.belbetor.android.conn.PostUserRegistrationConn;
import com.belbetor.android.model.UserModel;
import com.belbetor.android.utils.Utils;

import unnamed.RegistrationResultCallback;
import unnamed.FieldTextWatcher;

public class UserRegistrationActivity extends AppCompatActivity implements View.OnClickListener{
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        // The theme is set before super.onCreate so the no-action-bar style is in place when the
        // window is built, letting the Toolbar act as the action bar.
        setTheme(R.style.AppTheme_NoActionBar);
        
        super.onCreate(savedInstanceState);

        KamusApp.getSettings(this);
       
        
        setContentView(R.layout.activity_user_registration);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        
        
        // Each of these fields gets its own watcher instance.
        int[] textValidations = {R.id.textEmail, R.id.textPassword, R.id.textPassword2, R.id.textName};

        
        for(int i:textValidations){
        	EditText editText=(EditText) findViewById(i);
        	
        	editText.addTextChangedListener(new FieldTextWatcher(4, this));
        }
        
        AppCompatButton signUpBtn=(AppCompatButton) findViewById(R.id.btnSignUp);
        signUpBtn.setOnClickListener(this);
        
        AppCompatButton cancelBtn=(AppCompatButton) findViewById(R.id.btnCancel);
        cancelBtn.setOnClickListener(this);
    }
	


	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		if (id == R.id.btnCancel) {
			finish();
		} else if (id == R.id.btnSignUp) {
			UserModel user=new UserModel();
			// Each failed check appends one PATTERN_ERROR line; the string stays empty only when
			// every check passes.
			String errorInField = "";

			EditText userEmail, password, confirmPassword, name;
			String confirmPasswordText;
			{
				userEmail = (EditText) findViewById(R.id.textEmail);
				String email = userEmail.getText().toString();

				user.username = email;

			}
			{
				name = (EditText) findViewById(R.id.textName);
				user.name = name.getText().toString();
			}

			{
				password = (EditText) findViewById(R.id.textPassword);
				String passwordText = password.getText().toString();
				user.password = passwordText;
			}

			{
				confirmPassword= (EditText) findViewById(R.id.textPassword2);
				confirmPasswordText = confirmPassword.getText().toString();
				
			}

			if (user.username == null || user.username.equals("")) {
				errorInField += String.format(PATTERN_ERROR, this.getString(R.string.email_label));
				userEmail.setError(this.getString(R.string.Field_is_mandatory));
			} 

			// The match check runs only when a password was given; "abc" against "abd" adds the
			// confirm-password line and marks that field.
			if (user.password == null || user.password.equals("")) {
				errorInField += String.format(PATTERN_ERROR, this.getString(R.string.password_label));
				password.setError(this.getString(R.string.Field_is_mandatory));
			} else if (!user.password.equals(confirmPasswordText)) {
				errorInField += String.format(PATTERN_ERROR, this.getString(R.string.confirm_password_label));
				confirmPassword
						.setError(this.getString(R.string.Confirm_password_did_not_match));
			}

			// Example: a blank email and blank password give the header followed by two lines of
			// the form newline, three spaces, a dash and the field label.
			if (errorInField.equals("") == false) {
				Utils.showMaterialDialog(this, "",
						this.getString(R.string.Please_fixed_the_following_errors) + errorInField);
			} else {
				// The request runs only when no error was collected; its outcome goes to
				// RegistrationResultCallback.
				new PostUserRegistrationConn(this, "api", user, new RegistrationResultCallback(this)).execute();
			}
		}
		
	}
	
	private static String PATTERN_ERROR = "\n   - %s";
    public static final int defaultCode = 0x00;

    /**
     * Returns true for every item, so even unhandled items are reported as consumed and are not
     * passed on.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            //If the "Home"  button (Back button) is pressed
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        //Request has been handled...
        return true;
    }
    
}
