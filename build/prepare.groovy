// Build step at generate-sources: unpacks each AAR, runs build/aapt.py (source list, resources, R classes, manifest)
// and puts each AAR's classes.jar on the compile and test class paths.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import java.util.jar.JarOutputStream

def unzip(File zip, File dest) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dest, e.name)
            if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes }
        }
    }
}

def target = new File(project.build.directory)
def aarsDir = new File(target, 'aars')
aarsDir.mkdirs()
def handler = new DefaultArtifactHandler('aar')
handler.setAddedToClasspath(true)
handler.setExtension('jar')
handler.setLanguage('java')
def lines = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarsDir, "${a.groupId}-${a.artifactId}-${a.version}")
    def src = a.file
    if (src.name.endsWith('.aar')) {
        if (!new File(dir, '.done').exists()) {
            unzip(src, dir)
            new File(dir, '.done').text = ''
        }
        lines << "${a.groupId}:${a.artifactId}:${a.version}:${a.scope}:${dir}:${src.path.replaceAll(/\.aar$/, '.pom')}"
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        dir.mkdirs()
        new JarOutputStream(new FileOutputStream(jar)).close()
    }
    a.file = jar
    a.artifactHandler = handler
}
new File(aarsDir, 'list.txt').text = lines.join('\n') + '\n'
def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file.path
def proc = ['python3', new File(project.basedir, 'build/aapt.py').path, project.basedir.path, target.path, androidAll].execute()
proc.consumeProcessOutput(System.out, System.err)
if (proc.waitFor() != 0) {
    throw new RuntimeException('build/aapt.py failed')
}
project.addCompileSourceRoot(new File(target, 'generated-sources/r').path)
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/server').path)
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/host').path)
