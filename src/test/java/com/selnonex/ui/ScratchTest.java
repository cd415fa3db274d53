package com.selnonex.ui;

import android.app.Dialog;
import com.selnonex.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ScratchTest extends ScreensTestCase {
	@Test
	public void look() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("A holo dialog");
		new Dialog(a, android.R.style.Theme_Holo_Light_Dialog).show(); idle();
		System.out.println("B year dialog");
		new Dialog(a, R.style.Theme_DialogYear).show(); idle();
		System.out.println("C year layout");
		Dialog d = new Dialog(a, R.style.Theme_DialogYear); d.setContentView(R.layout.dialog_pick_year); d.show(); idle();
		System.out.println("C2 listview in dialog");
		d = new Dialog(a, R.style.Theme_DialogYear); d.setContentView(new android.widget.ListView(a)); d.show(); idle();
		System.out.println("C3 listview in activity");
		a.setContentView(new android.widget.ListView(a)); idle();
		System.out.println("C4 textview in dialog");
		d = new Dialog(a, R.style.Theme_DialogYear); android.widget.TextView t = new android.widget.TextView(a); t.setText("x"); d.setContentView(t); d.show(); idle();
		System.out.println("C5 inflate only");
		android.view.View v = a.getLayoutInflater().inflate(R.layout.dialog_pick_year, null);
		System.out.println("C6 in activity");
		a.setContentView(v); idle();
		System.out.println("D list item");
		a.getLayoutInflater().inflate(R.layout.list_item_year, null);
		System.out.println("E picker");
		DialogPickYear p = new DialogPickYear(); p.show(a.getSupportFragmentManager(), "x"); idle();
		System.out.println("F end");
	}
}
