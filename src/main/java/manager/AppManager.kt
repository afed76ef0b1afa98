package manager

/** One of the app's services: registered in Koin and resolved at app start (no member is read). */
class AppManager
