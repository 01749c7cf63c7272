/*
 * Builds each conversation row from two parallel arrays. The title array sets the row count and
 * fills the top line, and the description array at the same position fills the text beneath. Rows
 * titled "ADMIN" get a fixed heading, a drawable background and right alignment.
 */
package com.lanlalor.lil_amwat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class MyAdapter extends ArrayAdapter<String>

    {

   Context context;

       String arrayTitles[];

       String arrayDescription[];

       MyAdapter(Context context,String[] titleArray,String[] descriptionArray)

       {

     super(context, R.layout.my_messenger_list_view, R.id.TitleView, titleArray);

     this.context=context;

     this.arrayTitles=titleArray;

     this.arrayDescription=descriptionArray;

       }



       @Override

       public View getView(int position, View convertView, ViewGroup parent) 

       {

          LayoutInflater layoutInflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

           // A fresh row is inflated on every call; convertView is not reused.
           View row = layoutInflater.inflate(R.layout.my_messenger_list_view, parent, false);

           TextView titleText=(TextView) row.findViewById(R.id.TitleView);

           TextView descriptionText=(TextView) row.findViewById(R.id.DescriptionView);

           titleText.setText(arrayTitles[position]);

           // arrayDescription is indexed by the same position, so it must be at least as long as
           // arrayTitles.
           descriptionText.setText(arrayDescription[position]);

           if(arrayTitles[position].equals("ADMIN")){
        	   titleText.setBackground(new ColorDrawable(Color.rgb(250, 128, 1)));
        	   titleText.setText("هديةٌ للأموات");
               // This replaces the colour drawable set two lines above, so the drawable resource
               // is what shows.
               titleText.setBackgroundResource(R.drawable.admin_msg);
        	   titleText.setGravity(Gravity.RIGHT);
        	   descriptionText.setGravity(Gravity.RIGHT);
           }
           return row;

       }}
