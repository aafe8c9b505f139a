package keyboard;

import android.view.View;

import com.github.omadahealth.lollipin.lib.views.KeyboardButtonView;

public class KeyboardButtonClickListener implements View.OnClickListener {
   public final KeyboardButtonView keyboardButton;

   public KeyboardButtonClickListener(KeyboardButtonView button) {
      this.keyboardButton = button;
   }

   public void onClick(View view) {
      // A click does nothing while no listener is set on this button.
      this.keyboardButton.onRippleAnimationEnd();

   }
}
