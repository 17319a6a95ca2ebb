package info.zenlezo.starttimer.ui.components
