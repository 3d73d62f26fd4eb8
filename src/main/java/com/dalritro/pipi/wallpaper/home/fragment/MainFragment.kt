package com.dalritro.pipi.wallpaper.home.fragment

import androidx.fragment.app.Fragment

// TEMPORARY until i17's MainFragment is merged
class MainFragment : Fragment()
