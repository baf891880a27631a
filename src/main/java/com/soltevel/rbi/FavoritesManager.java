/*
 * Keeps a list of favourite keys as one JSON string array under a single entry in a
 * SharedPreferences file. Each add or remove reads the whole list, changes it and writes all of it
 * back through saveFavorites.
 */
package com.soltevel.rbi;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesManager {


 public ArrayList<String> getFavorites(Context context){
	 // Stays null, not empty, when nothing has been saved yet; callers must check for it.
	 ArrayList<String> favorites=null;
        SharedPreferences settings = context.getSharedPreferences("QuizAppSana", 0);
        if (settings.contains("Product_Favorite")) {
            String jsonFavorites = settings.getString("Product_Favorite", null);
            Gson gson = new Gson();
            String[] favoriteItems = gson.fromJson(jsonFavorites,String[].class);
            List<String> favoriteList = Arrays.asList(favoriteItems);
            favorites = new ArrayList<String>(favoriteList);
        }
        return favorites;
 }
 
 public void addFavorite(Context context, String key) {
      List<String> favorites = getFavorites(context);
      if (favorites == null)
          favorites = new ArrayList<String>();
      // No duplicate check, so adding the same key twice stores it twice.
      favorites.add(key);
      saveFavorites(context, favorites);
  } 
 
 public void saveFavorites(Context context, List<String> favorites) {
     SharedPreferences settings;
     SharedPreferences.Editor editor;
     settings = context.getSharedPreferences("QuizAppSana",0);
     editor = settings.edit();
     Gson gson = new Gson();
     String jsonFavorites = gson.toJson(favorites);
     editor.putString("Product_Favorite", jsonFavorites);
     // commit writes synchronously on the calling thread.
     editor.commit();
 }
 
 public void removeFavorite(Context context, String key) {
     ArrayList<String> favorites = getFavorites(context);
     if (favorites != null) {
         // ArrayList.remove drops only the first match, so a key added twice leaves one copy.
         favorites.remove(key);
         saveFavorites(context, favorites);
     }
 }
}
