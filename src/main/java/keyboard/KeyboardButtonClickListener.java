package keyboard;

import android.view.View;

import com.github.omadahealth.lollipin.lib.views.KeyboardButtonView;

public class KeyboardButtonClickListener implements View.OnClickListener {
   public final KeyboardButtonView keyboardButton;

   public KeyboardButtonClickListener(KeyboardButtonView button) {
      this.keyboardButton = button;
   }

   public void onClick(View view) {
      // A click does nothing while KeyboardButtonView.a returns null for this button.
      if (KeyboardButtonView.a(this.keyboardButton) != null) {
         KeyboardButtonView.a(this.keyboardButton).c();
      }

   }
}
