#!/usr/bin/env python3
"""Developer tool (not run by the build or CI): see build/dev/README.md.
Recomputes the pom's left.out list: the fixpoint of excluding every source that fails to compile."""
import subprocess, re, os, sys, shutil
os.chdir('/work/main')
M2='/root/.m2/repository'
NAME=sys.argv[1] if len(sys.argv)>1 else 'relist'
WRITE=len(sys.argv)>2 and sys.argv[2]=='--write'
T='/tmp/mvn-'+NAME; os.makedirs(T, exist_ok=True)
subprocess.run(['/work/main/build/dev/setup.sh',NAME],check=True)
cp=open(T+'/cp.txt').read().strip()+':'+T+'/classes'
KC=':'.join(M2+p for p in ['/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar','/org/jetbrains/kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar','/org/jetbrains/kotlin/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar','/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar','/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar','/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar','/org/jetbrains/annotations/13.0/annotations-13.0.jar','/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar'])
def find(ext, dirs):
    return subprocess.run(f"find {' '.join(dirs)} -name '*.{ext}'",shell=True,capture_output=True,text=True).stdout.split()
java_all=find('java',['src/main/java','stubs',f'{T}/generated-sources/r'])
kt_all=find('kt',['src/main/java','stubs'])
excl=set()
for rnd in range(40):
    # kotlin sees the included java sources
    shutil.rmtree(f'{T}/relist-kout',ignore_errors=True); os.makedirs(f'{T}/relist-kout')
    src=f'{T}/relist-src'; shutil.rmtree(src,ignore_errors=True)
    for f in java_all:
        if f in excl or f.startswith('/'): continue
        d=os.path.join(src,os.path.dirname(f)); os.makedirs(d,exist_ok=True); os.symlink(os.path.abspath(f),os.path.join(src,f))
    kts=[f for f in kt_all if f not in excl]
    kbad=set()
    if kts:
        r=subprocess.run(['java','-cp',KC,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-nowarn','-no-stdlib','-no-reflect','-jvm-target','17','-cp',cp,'-d',f'{T}/relist-kout']+kts+[src+'/src/main/java',src+'/stubs',f'{T}/generated-sources/r'],capture_output=True,text=True)
        kbad=set(m.group(1) for m in re.finditer(r'^(\S+?\.kt):\d+:\d+: error',r.stdout+r.stderr,re.M))
        if r.returncode!=0 and not kbad:
            print((r.stdout+r.stderr)[-3000:]); sys.exit(1)
    if kbad:
        excl|=kbad; print(rnd,'kotlin bad',len(kbad),sorted(kbad) if len(kbad)<12 else '',flush=True); continue
    files=[f for f in java_all if f not in excl]
    shutil.rmtree(f'{T}/relist-jout',ignore_errors=True); os.makedirs(f'{T}/relist-jout')
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-proc:none','-encoding','UTF-8','-d',f'{T}/relist-jout','-cp',cp+':'+f'{T}/relist-kout']+files,capture_output=True,text=True)
    bad=set(m.group(1) for m in re.finditer(r'^(\S+?\.java):\d+: error',r.stderr,re.M))
    print(rnd,'java files',len(files),'bad',len(bad),sorted(bad) if len(bad)<12 else '',flush=True)
    other=[b for b in bad if not b.startswith(('src/main/java/','stubs/'))]
    if other:
        print('ERRORS OUTSIDE src/main/java (stubs or R):'); print(r.stderr[:4000]); sys.exit(1)
    if not bad:
        if r.returncode!=0: print('JAVAC FAILED WITHOUT FILE ERRORS:',r.stderr[-3000:]); sys.exit(1)
        break
    excl|=bad
tests=find('java',['src/test/java'])
tout=f'{T}/relist-tout'
for rnd in range(20):
    shutil.rmtree(tout,ignore_errors=True); os.makedirs(tout)
    tf=[f for f in tests if f not in excl]
    if not tf: break
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-proc:none','-encoding','UTF-8','-d',tout,'-cp',cp+':'+f'{T}/relist-kout:{T}/relist-jout']+tf,capture_output=True,text=True)
    bad=set(m.group(1) for m in re.finditer(r'^(\S+?\.java):\d+: error',r.stderr,re.M))
    print('tests',len(tf),'bad',len(bad),flush=True)
    if not bad:
        if r.returncode!=0: print('TEST JAVAC FAILED:',r.stderr[-3000:]); sys.exit(1)
        break
    excl|=bad
lst=sorted(excl)
open(T+'/list.txt','w').write('\n'.join(lst)+'\n')
if not WRITE: print('list',len(lst)); sys.exit(0)
p=open('pom.xml').read()
m=re.search(r'<left.out>\n(.*?)        </left.out>',p,re.S)
old=set(l.strip() for l in m.group(1).splitlines() if l.strip())
p=p[:m.start(1)]+"".join("            %s\n"%l for l in lst)+p[m.end(1):]
open('pom.xml','w').write(p)
print('list', len(old), '->', len(lst)); print('newly excluded (were compiling):', sorted(set(lst)-old))
