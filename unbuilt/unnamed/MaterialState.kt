package unnamed

interface MaterialState : PackageProvider
