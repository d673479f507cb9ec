package com.cyrilix.filemanager.esfileexplorer.view.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The main screen that the splash screen opens.
 */
class MainActivity : AppCompatActivity()
